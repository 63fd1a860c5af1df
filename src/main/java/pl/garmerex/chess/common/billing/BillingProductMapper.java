/*
 * Turns a Purchase into the Product it grants by switching on its SKU. The premium SKU becomes a
 * composite of an empty and a permanent product. Each hints SKU becomes a hints product whose
 * count is read from an integer resource, so counts can change without code edits.
 */
package pl.garmerex.chess.common.billing;

import android.content.Context;

import com.aardingw.chess.queen.R;
import com.android.billingclient.api.Purchase;

import pl.garmerex.chess.common.billing.product.CompositeProduct;
import pl.garmerex.chess.common.billing.product.EmptyProduct;
import pl.garmerex.chess.common.billing.product.HintsProduct;
import pl.garmerex.chess.common.billing.product.PermanentProduct;
import pl.garmerex.chess.common.billing.product.Product;

public class BillingProductMapper implements ProductMapper {

	private final Context context;

	public BillingProductMapper(Context context) {
		this.context = context;
	}

	@Override
	public Product createProduct(Purchase purchase) {
		return createProductForSku(purchase.getSku());
	}

	private Product createProductForSku(String sku) {
		// A null SKU would throw NullPointerException in this string switch.
		switch (sku) {
			case "chess_premium":
				return new CompositeProduct(
						sku,
						new EmptyProduct(),
						new PermanentProduct()
				);

			case "chess_hints_25_149":
				return new HintsProduct(
						sku,
						context.getResources().getInteger(R.integer.market_dialog_hints_count)
				);

			case "chess_hints_50_199":
				return new HintsProduct(
						sku,
						context.getResources().getInteger(R.integer.market_dialog_hints_best_price_count)
				);

			// Unrecognised SKUs map to null, so every caller must check the result before using
			// it.
			default:
				return null;
		}
	}

}
