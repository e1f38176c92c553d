/*
 * Price unit enum; each constant overrides three methods to give its rent label, its sale label
 * and the CodeMaster constant tied to it.
 */
package com.galnovex.ebroker.data.entity;

public enum PriceType {
    /**
     * D and M differ only in the rent label, per day versus per month, and in their CodeMaster
     * constant; their sale label is the same.
     */
    D {
        @Override
        public String priceUnitForRent() {
            return "元/m²·天";
        }

        @Override
        public String priceUnitForSale() {
            return "万元/m²";
        }

        @Override
        public CodeMaster codeMaster() {
            return CodeMaster.PRICE_RANGE_DAY;
        }
    },
    M {
        @Override
        public String priceUnitForRent() {
            return "元/m²·月";
        }

        @Override
        public String priceUnitForSale() {
            return "万元/m²";
        }

        @Override
        public CodeMaster codeMaster() {
            return CodeMaster.PRICE_RANGE_MONTH;
        }
    },
    /**
     * SALE returns the sale label from both methods, so callers asking for a rent unit still get a
     * sale unit.
     */
    SALE {
        @Override
        public String priceUnitForRent() {
            return "万元/m²";
        }

        @Override
        public String priceUnitForSale() {
            return "万元/m²";
        }

        @Override
        public CodeMaster codeMaster() {
            return CodeMaster.PRICE_SALE;
        }
    },;

    public abstract String priceUnitForRent();

    public abstract String priceUnitForSale();

    public abstract CodeMaster codeMaster();
}
