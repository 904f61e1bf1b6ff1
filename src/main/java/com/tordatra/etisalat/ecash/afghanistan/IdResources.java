/*
 * Declares a flat set of int constants, each named by its own value, with ninety-seven distinct
 * values that fill the range 2131296256 through 2131296352 with no gaps. There are no methods and
 * no state. Other code reads the fields directly, and since each is a compile-time constant, javac
 * copies its value into every class that uses it.
 */
package com.tordatra.etisalat.ecash.afghanistan;

/**
 * Final keeps the class from being subclassed. With no constructor declared, Java supplies a
 * public no-argument one, but an instance holds nothing because every member is static.
 */
public final class IdResources
{
    /**
     * Declaration order does not follow the values, so lines can be moved or inserted anywhere.
     * Each value must stay unique, because two equal constants used as case labels in one switch
     * would fail to compile.
     */
    public static final int resource2131296325 = 2131296325;
    /**
     * This is the highest value in the set: 2131296352 is 0x7F090060, which is 96 above the
     * lowest, 2131296256 or 0x7F090000. So the set spans 97 values, one for each of the 97 fields.
     */
    public static final int resource2131296352 = 2131296352;
    public static final int resource2131296336 = 2131296336;
    public static final int resource2131296342 = 2131296342;
    public static final int resource2131296272 = 2131296272;
    public static final int resource2131296257 = 2131296257;
    public static final int resource2131296278 = 2131296278;
    public static final int resource2131296259 = 2131296259;
    public static final int resource2131296261 = 2131296261;
    public static final int resource2131296344 = 2131296344;
    public static final int resource2131296264 = 2131296264;
    public static final int resource2131296334 = 2131296334;
    public static final int resource2131296329 = 2131296329;
    public static final int resource2131296338 = 2131296338;
    public static final int resource2131296285 = 2131296285;
    public static final int resource2131296309 = 2131296309;
    public static final int resource2131296323 = 2131296323;
    public static final int resource2131296333 = 2131296333;
    public static final int resource2131296340 = 2131296340;
    public static final int resource2131296266 = 2131296266;
    public static final int resource2131296287 = 2131296287;
    public static final int resource2131296270 = 2131296270;
    public static final int resource2131296274 = 2131296274;
    public static final int resource2131296299 = 2131296299;
    public static final int resource2131296294 = 2131296294;
    public static final int resource2131296288 = 2131296288;
    public static final int resource2131296295 = 2131296295;
    public static final int resource2131296341 = 2131296341;
    public static final int resource2131296271 = 2131296271;
    /**
     * This is the lowest value. Every constant here shares the upper bits 0x7F09 and differs only
     * in the low byte, which runs from 0x00 here up to 0x60.
     */
    public static final int resource2131296256 = 2131296256;
    public static final int resource2131296277 = 2131296277;
    public static final int resource2131296258 = 2131296258;
    public static final int resource2131296260 = 2131296260;
    public static final int resource2131296343 = 2131296343;
    public static final int resource2131296263 = 2131296263;
    public static final int resource2131296328 = 2131296328;
    public static final int resource2131296337 = 2131296337;
    public static final int resource2131296308 = 2131296308;
    public static final int resource2131296322 = 2131296322;
    public static final int resource2131296332 = 2131296332;
    public static final int resource2131296339 = 2131296339;
    public static final int resource2131296265 = 2131296265;
    public static final int resource2131296286 = 2131296286;
    public static final int resource2131296269 = 2131296269;
    public static final int resource2131296273 = 2131296273;
    public static final int resource2131296298 = 2131296298;
    public static final int resource2131296281 = 2131296281;
    public static final int resource2131296279 = 2131296279;
    /**
     * The values are interleaved out of numeric order, so sort by value, not by position, when
     * checking the range for gaps or repeats.
     */
    public static final int resource2131296349 = 2131296349;
    public static final int resource2131296318 = 2131296318;
    public static final int resource2131296312 = 2131296312;
    public static final int resource2131296316 = 2131296316;
    public static final int resource2131296314 = 2131296314;
    public static final int resource2131296310 = 2131296310;
    public static final int resource2131296320 = 2131296320;
    public static final int resource2131296300 = 2131296300;
    public static final int resource2131296302 = 2131296302;
    public static final int resource2131296306 = 2131296306;
    public static final int resource2131296304 = 2131296304;
    public static final int resource2131296347 = 2131296347;
    public static final int resource2131296345 = 2131296345;
    public static final int resource2131296283 = 2131296283;
    public static final int resource2131296326 = 2131296326;
    public static final int resource2131296330 = 2131296330;
    public static final int resource2131296296 = 2131296296;
    public static final int resource2131296290 = 2131296290;
    public static final int resource2131296267 = 2131296267;
    public static final int resource2131296292 = 2131296292;
    public static final int resource2131296275 = 2131296275;
    public static final int resource2131296324 = 2131296324;
    public static final int resource2131296351 = 2131296351;
    public static final int resource2131296335 = 2131296335;
    public static final int resource2131296289 = 2131296289;
    public static final int resource2131296282 = 2131296282;
    public static final int resource2131296280 = 2131296280;
    public static final int resource2131296350 = 2131296350;
    public static final int resource2131296262 = 2131296262;
    public static final int resource2131296319 = 2131296319;
    public static final int resource2131296313 = 2131296313;
    public static final int resource2131296317 = 2131296317;
    public static final int resource2131296315 = 2131296315;
    public static final int resource2131296311 = 2131296311;
    public static final int resource2131296321 = 2131296321;
    public static final int resource2131296301 = 2131296301;
    public static final int resource2131296303 = 2131296303;
    public static final int resource2131296307 = 2131296307;
    public static final int resource2131296305 = 2131296305;
    /**
     * Renaming a field without changing its value breaks only source references, since compiled
     * users already hold the number itself.
     */
    public static final int resource2131296348 = 2131296348;
    public static final int resource2131296346 = 2131296346;
    public static final int resource2131296284 = 2131296284;
    public static final int resource2131296327 = 2131296327;
    public static final int resource2131296331 = 2131296331;
    public static final int resource2131296297 = 2131296297;
    public static final int resource2131296291 = 2131296291;
    public static final int resource2131296268 = 2131296268;
    public static final int resource2131296293 = 2131296293;
    /**
     * If a value is changed here, classes compiled against the old one keep the inlined old number
     * until they are rebuilt. Recompile every user of this class together.
     */
    public static final int resource2131296276 = 2131296276;
}
