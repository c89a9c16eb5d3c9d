package com.ralrelio.epicdefense.enemy;

/**
 * A walker that is never placed on the map: EnemyHandler.testPath gives it the path finder and an
 * entrance, and asks whether it can still walk to the exit.
 */
public class TestPathEnemy extends BaseEnemy {
	public TestPathEnemy() {
		super(null, null);
	}
}
