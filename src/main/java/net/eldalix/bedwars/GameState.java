package net.eldalix.bedwars;

/**
 * Lifecycle of one round, set in order STARTING, LOBBY, INGAME, RESTARTING; commands check it
 * before acting.
 */
public enum GameState {
	
	/**
	 * Status während der Server startet, bis die Lobby bereit ist
	 */
	STARTING,
	
	/**
	 * Der Lobby Modus wird gestartet sobald der Server bereit ist
	 */
	LOBBY,

	/**
	 * Das Spiel läuft
	 */
	INGAME,


	/**
	 * Das Spiel ist beendet
	 */
	RESTARTING
	
	
}
