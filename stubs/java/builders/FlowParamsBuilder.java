package builders;

import flow.FlowParams;

import helpers.ClickListener;

import java.util.ArrayList;

/** Stand-in for Play Billing's billing flow params builder (kind 11). */
public final class FlowParamsBuilder {
    public final int kind;
    public ClickListener options;
    public ArrayList productDetailsParamsList;
    public String accountId;

    public FlowParamsBuilder(int kind) {
        this.kind = kind;
    }

    /**
     * Unlike Play Billing, this stub builds without checking for product details.
     */
    public FlowParams build() {
        return new FlowParams(productDetailsParamsList, accountId);
    }
}
