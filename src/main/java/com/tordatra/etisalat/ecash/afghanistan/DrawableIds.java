/*
 * Holds 126 int constants, each named after the value it holds, that together cover every number
 * from 2130837504 through 2130837629 exactly once. They are declared in seven runs that are not in
 * numeric order, so a constant is found by its name, not by its position. The class keeps no state
 * and runs no code; callers only read the values.
 */
package com.tordatra.etisalat.ecash.afghanistan;

/**
 * Declared final, so no subclass can add to or shadow the table; every member is a compile-time
 * constant that is copied into each class reading it when that class is compiled, so a changed
 * value here reaches those readers only after they are recompiled too.
 */
public final class DrawableIds {
	/**
	 * First run: 26 values rising by one from 2130837530 to 2130837555, so the last line of this
	 * run holds a value 25 above this one.
	 */
	public static final int resource2130837530 = 2130837530;
	public static final int resource2130837531 = 2130837531;
	public static final int resource2130837532 = 2130837532;
	public static final int resource2130837533 = 2130837533;
	public static final int resource2130837534 = 2130837534;
	public static final int resource2130837535 = 2130837535;
	public static final int resource2130837536 = 2130837536;
	public static final int resource2130837537 = 2130837537;
	public static final int resource2130837538 = 2130837538;
	public static final int resource2130837539 = 2130837539;
	public static final int resource2130837540 = 2130837540;
	public static final int resource2130837541 = 2130837541;
	public static final int resource2130837542 = 2130837542;
	public static final int resource2130837543 = 2130837543;
	public static final int resource2130837544 = 2130837544;
	public static final int resource2130837545 = 2130837545;
	public static final int resource2130837546 = 2130837546;
	public static final int resource2130837547 = 2130837547;
	public static final int resource2130837548 = 2130837548;
	public static final int resource2130837549 = 2130837549;
	public static final int resource2130837550 = 2130837550;
	public static final int resource2130837551 = 2130837551;
	public static final int resource2130837552 = 2130837552;
	public static final int resource2130837553 = 2130837553;
	public static final int resource2130837554 = 2130837554;
	public static final int resource2130837555 = 2130837555;
	/**
	 * A single value, 2130837504, the lowest in the class; 2130837505 sits alone further down, and
	 * the run from 2130837506 onward is declared last.
	 */
	public static final int resource2130837504 = 2130837504;
	/**
	 * Second run of 26, from 2130837582 through 2130837607; it continues from where the 2130837556
	 * run ends, although that run is declared after this one.
	 */
	public static final int resource2130837582 = 2130837582;
	public static final int resource2130837583 = 2130837583;
	public static final int resource2130837584 = 2130837584;
	public static final int resource2130837585 = 2130837585;
	public static final int resource2130837586 = 2130837586;
	public static final int resource2130837587 = 2130837587;
	public static final int resource2130837588 = 2130837588;
	public static final int resource2130837589 = 2130837589;
	public static final int resource2130837590 = 2130837590;
	public static final int resource2130837591 = 2130837591;
	public static final int resource2130837592 = 2130837592;
	public static final int resource2130837593 = 2130837593;
	public static final int resource2130837594 = 2130837594;
	public static final int resource2130837595 = 2130837595;
	public static final int resource2130837596 = 2130837596;
	public static final int resource2130837597 = 2130837597;
	public static final int resource2130837598 = 2130837598;
	public static final int resource2130837599 = 2130837599;
	public static final int resource2130837600 = 2130837600;
	public static final int resource2130837601 = 2130837601;
	public static final int resource2130837602 = 2130837602;
	public static final int resource2130837603 = 2130837603;
	public static final int resource2130837604 = 2130837604;
	public static final int resource2130837605 = 2130837605;
	public static final int resource2130837606 = 2130837606;
	public static final int resource2130837607 = 2130837607;
	/**
	 * Third run of 26, from 2130837556 through 2130837581, filling the gap between the first run's
	 * 2130837555 and the second run's 2130837582.
	 */
	public static final int resource2130837556 = 2130837556;
	public static final int resource2130837557 = 2130837557;
	public static final int resource2130837558 = 2130837558;
	public static final int resource2130837559 = 2130837559;
	public static final int resource2130837560 = 2130837560;
	public static final int resource2130837561 = 2130837561;
	public static final int resource2130837562 = 2130837562;
	public static final int resource2130837563 = 2130837563;
	public static final int resource2130837564 = 2130837564;
	public static final int resource2130837565 = 2130837565;
	public static final int resource2130837566 = 2130837566;
	public static final int resource2130837567 = 2130837567;
	public static final int resource2130837568 = 2130837568;
	public static final int resource2130837569 = 2130837569;
	public static final int resource2130837570 = 2130837570;
	public static final int resource2130837571 = 2130837571;
	public static final int resource2130837572 = 2130837572;
	public static final int resource2130837573 = 2130837573;
	public static final int resource2130837574 = 2130837574;
	public static final int resource2130837575 = 2130837575;
	public static final int resource2130837576 = 2130837576;
	public static final int resource2130837577 = 2130837577;
	public static final int resource2130837578 = 2130837578;
	public static final int resource2130837579 = 2130837579;
	public static final int resource2130837580 = 2130837580;
	public static final int resource2130837581 = 2130837581;
	/**
	 * Lone value 2130837505, between the lone 2130837504 above and the 2130837506 run at the end.
	 */
	public static final int resource2130837505 = 2130837505;
	/**
	 * Fifth run: 22 values from 2130837608 to 2130837629, the highest in the class; 2130837608
	 * follows directly on 2130837607, where the second run stops.
	 */
	public static final int resource2130837608 = 2130837608;
	public static final int resource2130837609 = 2130837609;
	public static final int resource2130837610 = 2130837610;
	public static final int resource2130837611 = 2130837611;
	public static final int resource2130837612 = 2130837612;
	public static final int resource2130837613 = 2130837613;
	public static final int resource2130837614 = 2130837614;
	public static final int resource2130837615 = 2130837615;
	public static final int resource2130837616 = 2130837616;
	public static final int resource2130837617 = 2130837617;
	public static final int resource2130837618 = 2130837618;
	public static final int resource2130837619 = 2130837619;
	public static final int resource2130837620 = 2130837620;
	public static final int resource2130837621 = 2130837621;
	public static final int resource2130837622 = 2130837622;
	public static final int resource2130837623 = 2130837623;
	public static final int resource2130837624 = 2130837624;
	public static final int resource2130837625 = 2130837625;
	public static final int resource2130837626 = 2130837626;
	public static final int resource2130837627 = 2130837627;
	public static final int resource2130837628 = 2130837628;
	public static final int resource2130837629 = 2130837629;
	/**
	 * Last run: 24 values from 2130837506 to 2130837529, ending one below 2130837530, where the
	 * first run begins, which closes the range with no gaps.
	 */
	public static final int resource2130837506 = 2130837506;
	public static final int resource2130837507 = 2130837507;
	public static final int resource2130837508 = 2130837508;
	public static final int resource2130837509 = 2130837509;
	public static final int resource2130837510 = 2130837510;
	public static final int resource2130837511 = 2130837511;
	public static final int resource2130837512 = 2130837512;
	public static final int resource2130837513 = 2130837513;
	public static final int resource2130837514 = 2130837514;
	public static final int resource2130837515 = 2130837515;
	public static final int resource2130837516 = 2130837516;
	public static final int resource2130837517 = 2130837517;
	public static final int resource2130837518 = 2130837518;
	public static final int resource2130837519 = 2130837519;
	public static final int resource2130837520 = 2130837520;
	public static final int resource2130837521 = 2130837521;
	public static final int resource2130837522 = 2130837522;
	public static final int resource2130837523 = 2130837523;
	public static final int resource2130837524 = 2130837524;
	public static final int resource2130837525 = 2130837525;
	public static final int resource2130837526 = 2130837526;
	public static final int resource2130837527 = 2130837527;
	public static final int resource2130837528 = 2130837528;
	/**
	 * Counted by run, 26 + 1 + 26 + 26 + 1 + 22 + 24 gives 126 declarations, matching the 126
	 * numbers from 2130837504 to 2130837629, which is how the table is shown to hold no repeats
	 * and no gaps.
	 */
	public static final int resource2130837529 = 2130837529;
}
