package flow;

import java.util.ArrayList;

/** Stand-in for Play Billing's billing flow params: the b_2 product params and the account id. */
public final class FlowParams {
    public final ArrayList productDetailsParamsList;
    public final String accountId;

    public FlowParams(ArrayList productDetailsParamsList, String accountId) {
        this.productDetailsParamsList = productDetailsParamsList;
        this.accountId = accountId;
    }
}
