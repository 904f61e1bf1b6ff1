/*
 * Holds 88 int constants, each named after its own value, that between them cover every number
 * from 2131558400 through 2131558487 exactly once. The order of declaration follows no numeric
 * rule, so a value is found by its name; the class only holds values and runs no code.
 */
package com.tordatra.etisalat.ecash.afghanistan;

/**
 * Final, and every field is a compile-time constant, so readers get the number inlined when they
 * are compiled; changing one here changes nothing in them until they are rebuilt.
 */
public final class StringIds {
	/**
	 * The list opens mid-range at 2131558433 and 2131558432; the lowest value, 2131558400, is
	 * declared in the last quarter of the list.
	 */
	public static final int resource2131558433 = 2131558433;
	public static final int resource2131558432 = 2131558432;
	public static final int resource2131558449 = 2131558449;
	public static final int resource2131558482 = 2131558482;
	public static final int resource2131558442 = 2131558442;
	public static final int resource2131558487 = 2131558487;
	public static final int resource2131558443 = 2131558443;
	public static final int resource2131558438 = 2131558438;
	public static final int resource2131558463 = 2131558463;
	public static final int resource2131558437 = 2131558437;
	public static final int resource2131558483 = 2131558483;
	public static final int resource2131558485 = 2131558485;
	public static final int resource2131558429 = 2131558429;
	public static final int resource2131558472 = 2131558472;
	public static final int resource2131558473 = 2131558473;
	public static final int resource2131558436 = 2131558436;
	public static final int resource2131558445 = 2131558445;
	public static final int resource2131558447 = 2131558447;
	public static final int resource2131558446 = 2131558446;
	public static final int resource2131558448 = 2131558448;
	public static final int resource2131558431 = 2131558431;
	public static final int resource2131558434 = 2131558434;
	public static final int resource2131558444 = 2131558444;
	public static final int resource2131558439 = 2131558439;
	public static final int resource2131558401 = 2131558401;
	public static final int resource2131558453 = 2131558453;
	public static final int resource2131558440 = 2131558440;
	public static final int resource2131558435 = 2131558435;
	public static final int resource2131558475 = 2131558475;
	public static final int resource2131558474 = 2131558474;
	public static final int resource2131558467 = 2131558467;
	public static final int resource2131558478 = 2131558478;
	public static final int resource2131558476 = 2131558476;
	public static final int resource2131558477 = 2131558477;
	public static final int resource2131558466 = 2131558466;
	public static final int resource2131558484 = 2131558484;
	public static final int resource2131558468 = 2131558468;
	/**
	 * Five consecutive values, 2131558454 through 2131558458, declared in rising order; this is
	 * the longest such run in the class.
	 */
	public static final int resource2131558454 = 2131558454;
	public static final int resource2131558455 = 2131558455;
	public static final int resource2131558456 = 2131558456;
	public static final int resource2131558457 = 2131558457;
	public static final int resource2131558458 = 2131558458;
	public static final int resource2131558452 = 2131558452;
	public static final int resource2131558470 = 2131558470;
	public static final int resource2131558462 = 2131558462;
	public static final int resource2131558461 = 2131558461;
	public static final int resource2131558486 = 2131558486;
	public static final int resource2131558450 = 2131558450;
	public static final int resource2131558451 = 2131558451;
	/**
	 * Twelve odd values from 2131558405 to 2131558427; their twelve partners, each exactly one
	 * higher, appear in the same order 26 declarations later, starting with 2131558406.
	 */
	public static final int resource2131558405 = 2131558405;
	public static final int resource2131558425 = 2131558425;
	public static final int resource2131558427 = 2131558427;
	public static final int resource2131558415 = 2131558415;
	public static final int resource2131558407 = 2131558407;
	public static final int resource2131558409 = 2131558409;
	public static final int resource2131558411 = 2131558411;
	public static final int resource2131558413 = 2131558413;
	public static final int resource2131558417 = 2131558417;
	public static final int resource2131558419 = 2131558419;
	public static final int resource2131558421 = 2131558421;
	public static final int resource2131558423 = 2131558423;
	public static final int resource2131558459 = 2131558459;
	/**
	 * 2131558402, 2131558403 and 2131558404 sit together here with 2131558430 between them;
	 * 2131558400 and 2131558401 are declared elsewhere.
	 */
	public static final int resource2131558402 = 2131558402;
	public static final int resource2131558430 = 2131558430;
	public static final int resource2131558403 = 2131558403;
	public static final int resource2131558404 = 2131558404;
	public static final int resource2131558480 = 2131558480;
	public static final int resource2131558479 = 2131558479;
	public static final int resource2131558400 = 2131558400;
	public static final int resource2131558469 = 2131558469;
	public static final int resource2131558481 = 2131558481;
	public static final int resource2131558464 = 2131558464;
	public static final int resource2131558465 = 2131558465;
	public static final int resource2131558471 = 2131558471;
	public static final int resource2131558460 = 2131558460;
	/**
	 * Each of these twelve even values is one above its counterpart in the earlier odd block, for
	 * example 2131558406 after 2131558405 and 2131558426 after 2131558425.
	 */
	public static final int resource2131558406 = 2131558406;
	public static final int resource2131558426 = 2131558426;
	public static final int resource2131558428 = 2131558428;
	public static final int resource2131558416 = 2131558416;
	public static final int resource2131558408 = 2131558408;
	public static final int resource2131558410 = 2131558410;
	public static final int resource2131558412 = 2131558412;
	public static final int resource2131558414 = 2131558414;
	public static final int resource2131558418 = 2131558418;
	public static final int resource2131558420 = 2131558420;
	public static final int resource2131558422 = 2131558422;
	public static final int resource2131558424 = 2131558424;
	/**
	 * The last entry, 2131558441, falls inside the range; the highest value, 2131558487, is
	 * declared near the top of the list.
	 */
	public static final int resource2131558441 = 2131558441;
}
