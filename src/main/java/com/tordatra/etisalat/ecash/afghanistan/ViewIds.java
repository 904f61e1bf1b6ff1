/*
 * Holds 83 int constants named after their own values, covering every number from 2131361792
 * through 2131361874 exactly once. Declaration order is not numeric, though many neighbouring
 * declarations hold consecutive pairs; the class stores values only and runs nothing.
 */
package com.tordatra.etisalat.ecash.afghanistan;

/**
 * Final, with every field a compile-time constant inlined into each reader at compile time, so
 * editing a value here needs those readers rebuilt before they see it.
 */
public final class ViewIds {
	/**
	 * The first twelve declarations all fall between 2131361793 and 2131361814, below every value
	 * from 2131361815 upward; the lowest value, 2131361792, is declared near the end.
	 */
	public static final int resource2131361807 = 2131361807;
	public static final int resource2131361812 = 2131361812;
	public static final int resource2131361796 = 2131361796;
	public static final int resource2131361798 = 2131361798;
	public static final int resource2131361794 = 2131361794;
	public static final int resource2131361806 = 2131361806;
	public static final int resource2131361800 = 2131361800;
	public static final int resource2131361804 = 2131361804;
	public static final int resource2131361805 = 2131361805;
	public static final int resource2131361814 = 2131361814;
	public static final int resource2131361793 = 2131361793;
	public static final int resource2131361801 = 2131361801;
	/**
	 * Consecutive pairs such as 2131361840 and 2131361841 recur through the list, most of them
	 * with the lower value first.
	 */
	public static final int resource2131361840 = 2131361840;
	public static final int resource2131361841 = 2131361841;
	public static final int resource2131361871 = 2131361871;
	public static final int resource2131361872 = 2131361872;
	/**
	 * An exception to that order: 2131361825, then 2131361827, then 2131361826.
	 */
	public static final int resource2131361825 = 2131361825;
	public static final int resource2131361827 = 2131361827;
	public static final int resource2131361826 = 2131361826;
	public static final int resource2131361873 = 2131361873;
	public static final int resource2131361874 = 2131361874;
	public static final int resource2131361854 = 2131361854;
	public static final int resource2131361837 = 2131361837;
	public static final int resource2131361842 = 2131361842;
	public static final int resource2131361843 = 2131361843;
	public static final int resource2131361836 = 2131361836;
	public static final int resource2131361830 = 2131361830;
	public static final int resource2131361860 = 2131361860;
	public static final int resource2131361861 = 2131361861;
	public static final int resource2131361852 = 2131361852;
	public static final int resource2131361853 = 2131361853;
	public static final int resource2131361829 = 2131361829;
	public static final int resource2131361844 = 2131361844;
	public static final int resource2131361819 = 2131361819;
	public static final int resource2131361822 = 2131361822;
	public static final int resource2131361823 = 2131361823;
	public static final int resource2131361821 = 2131361821;
	public static final int resource2131361857 = 2131361857;
	public static final int resource2131361858 = 2131361858;
	public static final int resource2131361824 = 2131361824;
	public static final int resource2131361850 = 2131361850;
	public static final int resource2131361851 = 2131361851;
	public static final int resource2131361817 = 2131361817;
	public static final int resource2131361848 = 2131361848;
	public static final int resource2131361828 = 2131361828;
	public static final int resource2131361834 = 2131361834;
	public static final int resource2131361835 = 2131361835;
	public static final int resource2131361868 = 2131361868;
	public static final int resource2131361869 = 2131361869;
	public static final int resource2131361816 = 2131361816;
	public static final int resource2131361847 = 2131361847;
	/**
	 * Four consecutive values, 2131361862 to 2131361865, the longest rising run here; 2131361859
	 * then interrupts before 2131361866 and 2131361867 continue it.
	 */
	public static final int resource2131361862 = 2131361862;
	public static final int resource2131361863 = 2131361863;
	public static final int resource2131361864 = 2131361864;
	public static final int resource2131361865 = 2131361865;
	public static final int resource2131361859 = 2131361859;
	public static final int resource2131361866 = 2131361866;
	public static final int resource2131361867 = 2131361867;
	public static final int resource2131361870 = 2131361870;
	/**
	 * Three in a row, 2131361831 through 2131361833; 2131361830 and 2131361834 are declared
	 * elsewhere.
	 */
	public static final int resource2131361831 = 2131361831;
	public static final int resource2131361832 = 2131361832;
	public static final int resource2131361833 = 2131361833;
	public static final int resource2131361818 = 2131361818;
	public static final int resource2131361838 = 2131361838;
	public static final int resource2131361839 = 2131361839;
	public static final int resource2131361845 = 2131361845;
	public static final int resource2131361846 = 2131361846;
	public static final int resource2131361849 = 2131361849;
	public static final int resource2131361820 = 2131361820;
	public static final int resource2131361815 = 2131361815;
	public static final int resource2131361802 = 2131361802;
	public static final int resource2131361809 = 2131361809;
	public static final int resource2131361803 = 2131361803;
	public static final int resource2131361795 = 2131361795;
	public static final int resource2131361810 = 2131361810;
	public static final int resource2131361855 = 2131361855;
	public static final int resource2131361856 = 2131361856;
	public static final int resource2131361797 = 2131361797;
	/**
	 * 2131361792, the lowest value, appears here among the last few declarations, next to
	 * 2131361797 and 2131361799.
	 */
	public static final int resource2131361792 = 2131361792;
	public static final int resource2131361799 = 2131361799;
	public static final int resource2131361808 = 2131361808;
	public static final int resource2131361811 = 2131361811;
	/**
	 * The list closes on 2131361813; the highest value, 2131361874, is declared near the top,
	 * paired with 2131361873.
	 */
	public static final int resource2131361813 = 2131361813;
}
