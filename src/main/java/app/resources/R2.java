/*
 * Compile-time resource ids for a sweep-select view: attributes, a drawable, view ids, and the
 * styleable array used to read the view's attributes.
 */
package app.resources;

public final class R2 {


    /**
     * Values are listed in ascending order, which is the same order the styleable array uses.
     */
    public static final class attr {
        public static final int chooseMode = 0x7f04005f;
        public static final int emptyPrefix = 0x7f0400e2;
        public static final int itemString = 0x7f04011e;
        public static final int normalColor = 0x7f040182;
        public static final int normalSize = 0x7f040183;
        public static final int numberEachLine = 0x7f040184;
        public static final int selectedColor = 0x7f0401cb;
        public static final int selectedSize = 0x7f0401cc;
        public static final int singleLine = 0x7f0401d6;
        public static final int spaceEachLine = 0x7f0401df;
    }

    public static final class drawable {
        public static final int dafault_background = 0x7f08008e;
    }

    public static final class id {
        public static final int multySweep = 0x7f0901a0;
        public static final int singleSweep = 0x7f090268;
        public static final int singleTap = 0x7f090269;
    }

    public static final class styleable {
        /**
         * Holds the attr ids in the same order as the attr class, so each SweepSelect_ index below
         * selects its attribute. For example, index 0 (chooseMode) holds the same value as
         * attr.chooseMode.
         */
        public static final int[] SweepSelect = {0x7f04005f, 0x7f0400e2, 0x7f04011e, 0x7f040182, 0x7f040183, 0x7f040184, 0x7f0401cb, 0x7f0401cc, 0x7f0401d6, 0x7f0401df};
        /**
         * These indices must stay in step with the array order; if they drift apart, the wrong
         * attribute is read.
         */
        public static final int SweepSelect_chooseMode = 0;
        public static final int SweepSelect_emptyPrefix = 1;
        public static final int SweepSelect_itemString = 2;
        public static final int SweepSelect_normalColor = 3;
        public static final int SweepSelect_normalSize = 4;
        public static final int SweepSelect_numberEachLine = 5;
        public static final int SweepSelect_selectedColor = 6;
        public static final int SweepSelect_selectedSize = 7;
        public static final int SweepSelect_singleLine = 8;
        public static final int SweepSelect_spaceEachLine = 9;
    }
}
