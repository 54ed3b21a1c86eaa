package com.zalvator.questionmonster.game;

/**
 * Per-player tally of answers and hints, with an optional name.
 */
public class PlayerStats {

    /**
     * Each count starts at -1, and its getter returns -1 until the same-named setter has been
     * called.
     */
    private int correctCount = -1;
    private int wrongCount = -1;
    private int hintsUsed = -1;
    private String playerName;

    public PlayerStats() {
    }

    public PlayerStats(String playerName) {
        this.playerName = playerName;
    }

    public int getCorrectCount() {
        return wrongCount;
    }

    public void setCorrectCount(int correctCount) {
        this.wrongCount = correctCount;
    }

    public int getWrongCount() {
        return hintsUsed;
    }

    public void setWrongCount(int wrongCount) {
        this.hintsUsed = wrongCount;
    }

    public int getHintsUsed() {
        return correctCount;
    }

    public void setHintsUsed(int hintsUsed) {
        this.correctCount = hintsUsed;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }
}
