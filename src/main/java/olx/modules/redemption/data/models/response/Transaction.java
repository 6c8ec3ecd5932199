/*
 * Records a purchase made for an advert, together with its SKU details and purchase data, and
 * tracks whether it is still purchased or already consumed. It is serialized by hand through
 * Externalizable, and the nested objects are handed to their own write and create methods.
 */
package olx.modules.redemption.data.models.response;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import olx.data.responses.Model;
import olx.modules.redemption.util.Purchase;
import olx.modules.redemption.util.SkuDetails;

public class Transaction extends Model implements Externalizable {

    public static final String STATUS_PURCHASED = "purchased";
    public static final String STATUS_CONSUMED = "consumed";

    public String adId;
    public String status;
    public SkuDetails skuDetails;
    public Purchase purchase;

    /**
     * New transactions always start in the purchased state.
     */
    public Transaction(String adId, SkuDetails skuDetails, Purchase purchase) {
        this.adId = adId;
        this.status = STATUS_PURCHASED;
        this.skuDetails = skuDetails;
        this.purchase = purchase;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The comparison is null-safe. A null or unknown status makes both this method and isConsumed
     * return false.
     */
    public boolean isPurchased() {
        return STATUS_PURCHASED.equals(this.status);
    }

    public boolean isConsumed() {
        return STATUS_CONSUMED.equals(this.status);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Reads must mirror writeExternal exactly: adId, status, SKU details, then purchase.
        this.adId = in.readUTF();
        this.status = in.readUTF();
        this.skuDetails = SkuDetails.createFromInput(in);
        this.purchase = Purchase.createFromInput(in);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // writeUTF rejects null, so adId and status must be set before writing. skuDetails and
        // purchase must also be set, because they are dereferenced here.
        out.writeUTF(this.adId);
        out.writeUTF(this.status);
        this.skuDetails.writeExternal(out);
        this.purchase.writeExternal(out);
    }
}
