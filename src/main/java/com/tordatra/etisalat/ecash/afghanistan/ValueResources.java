/*
 * Declares seventy-nine int constants named by their own values, which together cover every value
 * from 2130903040 to 2130903118 exactly once. The class has no behavior. Callers use the fields as
 * compile-time constants, which javac inlines at each use site, so changing a value here takes
 * effect elsewhere only after those callers are recompiled.
 */
package com.tordatra.etisalat.ecash.afghanistan;

/**
 * Final and holding only static fields, the class serves as a namespace. The implicit public
 * constructor yields an instance with nothing in it.
 */
public final class ValueResources
{
    /**
     * The run from here to 2130903091 climbs by one per line. It and the runs below are
     * interleaved out of numeric order, so check for gaps by value, not by position.
     */
    public static final int resource2130903066 = 2130903066;
    public static final int resource2130903067 = 2130903067;
    public static final int resource2130903068 = 2130903068;
    public static final int resource2130903069 = 2130903069;
    public static final int resource2130903070 = 2130903070;
    public static final int resource2130903071 = 2130903071;
    public static final int resource2130903072 = 2130903072;
    public static final int resource2130903073 = 2130903073;
    public static final int resource2130903074 = 2130903074;
    public static final int resource2130903075 = 2130903075;
    public static final int resource2130903076 = 2130903076;
    public static final int resource2130903077 = 2130903077;
    public static final int resource2130903078 = 2130903078;
    public static final int resource2130903079 = 2130903079;
    public static final int resource2130903080 = 2130903080;
    public static final int resource2130903081 = 2130903081;
    public static final int resource2130903082 = 2130903082;
    public static final int resource2130903083 = 2130903083;
    public static final int resource2130903084 = 2130903084;
    public static final int resource2130903085 = 2130903085;
    public static final int resource2130903086 = 2130903086;
    public static final int resource2130903087 = 2130903087;
    public static final int resource2130903088 = 2130903088;
    public static final int resource2130903089 = 2130903089;
    public static final int resource2130903090 = 2130903090;
    public static final int resource2130903091 = 2130903091;
    /**
     * This is the lowest value: 2130903040 is 0x7F030000. Every constant here keeps the upper bits
     * 0x7F03 and varies only the low byte, up to 0x4E.
     */
    public static final int resource2130903040 = 2130903040;
    /**
     * This is the highest value. 2130903118 sits 78 above the lowest, so 79 values fill the range,
     * one per field, with none repeated.
     */
    public static final int resource2130903118 = 2130903118;
    public static final int resource2130903092 = 2130903092;
    public static final int resource2130903093 = 2130903093;
    public static final int resource2130903094 = 2130903094;
    public static final int resource2130903095 = 2130903095;
    public static final int resource2130903096 = 2130903096;
    public static final int resource2130903097 = 2130903097;
    public static final int resource2130903098 = 2130903098;
    public static final int resource2130903099 = 2130903099;
    public static final int resource2130903100 = 2130903100;
    public static final int resource2130903101 = 2130903101;
    public static final int resource2130903102 = 2130903102;
    public static final int resource2130903103 = 2130903103;
    public static final int resource2130903104 = 2130903104;
    public static final int resource2130903105 = 2130903105;
    public static final int resource2130903106 = 2130903106;
    public static final int resource2130903107 = 2130903107;
    public static final int resource2130903108 = 2130903108;
    public static final int resource2130903109 = 2130903109;
    public static final int resource2130903110 = 2130903110;
    public static final int resource2130903111 = 2130903111;
    public static final int resource2130903112 = 2130903112;
    public static final int resource2130903113 = 2130903113;
    public static final int resource2130903114 = 2130903114;
    public static final int resource2130903115 = 2130903115;
    public static final int resource2130903116 = 2130903116;
    public static final int resource2130903117 = 2130903117;
    /**
     * This last run, 2130903041 through 2130903065, fills the gap between the lowest value and the
     * first run above. Dropping any line here would leave a hole in the otherwise unbroken range.
     */
    public static final int resource2130903041 = 2130903041;
    public static final int resource2130903042 = 2130903042;
    public static final int resource2130903043 = 2130903043;
    public static final int resource2130903044 = 2130903044;
    public static final int resource2130903045 = 2130903045;
    public static final int resource2130903046 = 2130903046;
    public static final int resource2130903047 = 2130903047;
    public static final int resource2130903048 = 2130903048;
    public static final int resource2130903049 = 2130903049;
    public static final int resource2130903050 = 2130903050;
    public static final int resource2130903051 = 2130903051;
    public static final int resource2130903052 = 2130903052;
    public static final int resource2130903053 = 2130903053;
    public static final int resource2130903054 = 2130903054;
    public static final int resource2130903055 = 2130903055;
    public static final int resource2130903056 = 2130903056;
    public static final int resource2130903057 = 2130903057;
    public static final int resource2130903058 = 2130903058;
    public static final int resource2130903059 = 2130903059;
    public static final int resource2130903060 = 2130903060;
    public static final int resource2130903061 = 2130903061;
    public static final int resource2130903062 = 2130903062;
    public static final int resource2130903063 = 2130903063;
    public static final int resource2130903064 = 2130903064;
    /**
     * A new constant that reuses an existing value compiles on its own, but it breaks any switch
     * that lists both constants as case labels.
     */
    public static final int resource2130903065 = 2130903065;
}
