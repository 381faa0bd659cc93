// Stand-in for TalkingData's player account: logs what is set on it.
package com.tendcloud.tenddata;

public class TDGAAccount {
	public enum AccountType { ANONYMOUS }

	private final String id;

	private TDGAAccount(String id) {
		this.id = id;
	}

	public static TDGAAccount setAccount(String id) {
		TalkingDataGA.log("setAccount " + id);
		return new TDGAAccount(id);
	}

	public void setAccountName(String name) {
		TalkingDataGA.log("setAccountName " + id + " " + name);
	}

	public void setAccountType(AccountType type) {
		TalkingDataGA.log("setAccountType " + id + " " + type);
	}

	public void setLevel(int level) {
		TalkingDataGA.log("setLevel " + id + " " + level);
	}
}
