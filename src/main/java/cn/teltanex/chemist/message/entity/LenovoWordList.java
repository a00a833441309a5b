/*
 * Carries three text values in public fields, which can be filled through the three-argument
 * constructor, through the no-argument one followed by setters, or directly, since there are no
 * getters.
 */
package cn.teltanex.chemist.message.entity;

public class LenovoWordList {
	public String assoc_word;
	public String group_s;
	public String history;
	
	public LenovoWordList() {
		
	}
	
	public LenovoWordList(String assoc_word, String group_s, String history) {
		this.assoc_word = assoc_word;
		this.group_s = group_s;
		this.history = history;
	}
	public void setAssoc_word(String assoc_word){
		this.assoc_word=assoc_word;
	}
	public void setGroup_s(String group_s){
		this.group_s=group_s;
	}
	public void setHistory(String history){
		this.history=history;
	}
}
