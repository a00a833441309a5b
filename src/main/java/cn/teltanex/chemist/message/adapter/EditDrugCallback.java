/*
 * Receives quantity and price edits for each row, keyed by list position and given as strings.
 */
package cn.teltanex.chemist.message.adapter;

public interface EditDrugCallback {
	void onDrugNumChanged( int position, String number );
	void onDrugPriceChanged( int position, String price );
}
