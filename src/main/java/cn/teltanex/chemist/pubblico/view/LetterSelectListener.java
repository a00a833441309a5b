package cn.teltanex.chemist.pubblico.view;

/** Told the letter that a SideBar touch is on. */
public interface LetterSelectListener {
	void onLetterSelected(String letter);
}
