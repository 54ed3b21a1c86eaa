package com.zalvator.questionmonster.game;

import android.content.Context;

import com.zalvator.questionmonster.settings.GamePrefs;
import com.zalvator.questionmonster.settings.LevelDatabase;

import java.util.Random;

public class GameState {

    private int levelId;
    private String category;
    private String word;
    private String source;
    private String clue;
    private boolean imageShown;
    private boolean clueShown;
    private boolean locked;

    private int lives;
    private int hintsLeft;
    private String scrambled;
    private boolean ready;

    private String[] answers;

    public void setAnswers(String[] answers) {
        this.answers = answers;
    }

    /**
     * Builds a state without loading any level: levelId stays 0, and category and answers stay
     * null.
     */
    public GameState() {
        word = "";
        clue = "";
        imageShown = false;
        clueShown = false;
        locked = false;

        lives = GameConfig.START_LIVES;
        hintsLeft = 5;
        scrambled = "";
        ready = false;
        source = "";

    }

    /* Recibe nivel, lo descompone y crea las jugadas en el gameState, desordena las casillas */
    public GameState(Context context) {
        word = "";
        clue = "";
        imageShown = false;
        clueShown = false;
        locked = false;

        lives = GameConfig.START_LIVES;
        hintsLeft = 5;
        scrambled = "";
        ready = false;
        source = "";

        // The level id has to be set before loadLevel, because the query selects the row by it.
        levelId = GamePrefs.getCurrentLevelId();
        LevelDatabase db = new LevelDatabase(context);
        // Fills word, clue, source and answers. If no row matches, word stays empty and scrambled
        // ends up as 12 filler letters (10 with the digit alphabet).
        db.loadLevel(this);

        String alphabet = getAlphabet();
        Random rand = new Random();

        // Get the number of letters to show from the word of the level and add letters not in the word to the
        // scrambled attribute and erase them from the alphabet
        int charNum;
        int letters;

        // The word's letters come first, then fillers until charNum is reached.
        scrambled = getWord();
        // Twice the word length, clamped to 12..16. Length 5 gives 10, raised to 12; length 7
        // gives 14; length 9 gives 18, capped to 16. A word longer than 16 gets no fillers.
        charNum = scrambled.length() * 2;
        letters = 16;
        charNum = charNum > letters ? letters : charNum;
        charNum = charNum < 12 ? 12 : charNum;

        // The word's letters are taken out of the alphabet first, so the fillers end when no other
        // letter is left, as with a digit alphabet and a word of many digits.
        for (char c : word.toCharArray()) {
            alphabet = alphabet.replace(String.valueOf(c), "");
        }
        for (int i = scrambled.length(); i < charNum && alphabet.length() > 0; i++) {

            char letter = alphabet.charAt(rand.nextInt(alphabet.length()));

            String nextLetter = String.valueOf(letter);
            // Draws again until the letter is absent from the word, so no filler repeats a word
            // letter.
            while(word.contains(nextLetter)) {
                letter = alphabet.charAt(rand.nextInt(alphabet.length()));
                nextLetter = String.valueOf(letter);
            }
            scrambled += nextLetter;
            // Removing the used letter from alphabet keeps the fillers distinct from each other.
            int pos = alphabet.indexOf(nextLetter);
            alphabet = alphabet.substring(0, pos) + alphabet.substring(pos + 1);
        }

        // Shuffle the letters into a random order
        String array = String.valueOf(scrambled);
        scrambled = "";
        // Takes a random remaining character each pass until none are left, producing a random
        // permutation of every letter.
        while (array.length() > 0) {
            int pos = rand.nextInt(array.length());

            scrambled += String.valueOf(array.charAt(pos));
            array = array.substring(0, pos) + array.substring(pos + 1, array.length());
        }

        // Monster levels start with the same lives as choice levels: a wrong word costs from them
        // and the victory pays what is left.
        if ( isMonsterLevel() ) {
            lives = GameConfig.START_LIVES;
        }

    }

    public int getHintsLeft() {
        return hintsLeft;
    }

    public void setHintsLeft(int hintsLeft) {
        this.hintsLeft = hintsLeft;
    }

    /**
     * True only for ids inside the inclusive GameConfig monster level range.
     */
    public boolean isMonsterLevel() {
        if ( levelId >= GameConfig.FIRST_MONSTER_LEVEL_ID && levelId <= GameConfig.LAST_MONSTER_LEVEL_ID ) { return true; }
        return false;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public String getCategory() {
        return category;
    }

    public int getWordLength() {
        return word.length();
    }

    public String getScrambled() {
        return scrambled;
    }

    public String getWord() {
        return word;
    }

    /**
     * Returns digits when GamePrefs.isLevelGplus is set, A–Z plus Ñ for Spanish, and A–Z
     * otherwise. The Gplus check takes precedence over the language.
     */
    public String getAlphabet(){
        String abc = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

        if ( GamePrefs.isLevelGplus() ) {
            abc = "0123456789";
        }else{
            if ( GamePrefs.getLanguage().equals("es") ) {
                abc = "ABCDEFGHIJKLMNOPQRSTUVWXYZÑ";
            }
        }

        return abc;
    }
    public String getClue() {
        return clue;
    }

    public void setClue(String clue) {
        this.clue = clue;
    }

    /**
     * Returns the clue, the same value as getClue.
     */
    public String getDescription() {
        return clue;
    }

    public void setScrambled(String scrambled) {
        this.scrambled = scrambled;
    }

    public boolean isImageShown() {
        return imageShown;
    }

    public void setImageShown(boolean imageShown) {
        this.imageShown = imageShown;
    }

    public boolean isClueShown() {
        return clueShown;
    }

    public void setClueShown(boolean clueShown) {
        this.clueShown = clueShown;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public int getLives() {
        return lives;
    }

    public void setLives(int lives) {
        this.lives = lives;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Requires setAnswers to have been called first. Index runs from 0 to length-1, which is 0..3
     * when the answers come from LevelDatabase.
     */
    public String getAnswer(int index) {
        return answers[index];
    }


    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
