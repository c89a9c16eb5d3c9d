package com.ralrelio.epicdefense;

/** Game analytics events: payments, purchases and uses of items, bonuses, levels and the player. */
public interface UMGameHandler {
	void pay(double cash, double coin, int source);

	void pay(double cash, String item, int count, double price, int source);

	void buy(String item, int count, double price);

	void use(String item, int count, double price);

	void bonus(double coin, int trigger);

	void bonus(String item, int count, double price, int trigger);

	void setPlayerLevel(String level);

	void startLevel(String level);

	void finishLevel(String level);

	void failLevel(String level);

	void setPlayerInfo(String id, int age, int sex, String from);
}
