package cn.teltanex.chemist.pubblico.view;

/** Told the new number of an AddAndSubView. */
public interface NumberInputListener {
	void onNumberChanged(String number);
}
