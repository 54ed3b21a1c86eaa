/*
 * Copies a bundled SQLite file from the assets into the files directory and opens it directly with
 * SQLiteDatabase.openDatabase, not through the helper. loadLevel picks the word, clue and category
 * columns for the current language and reads the row for the state's level id. It then writes the
 * word, clue, source and shuffled choices into the GameState. loadLevel closes the database before
 * it returns, so each instance serves one lookup. This matches GameState building a new instance
 * for each level.
 */
package com.zalvator.questionmonster.settings;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalvator.questionmonster.game.GameState;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Read-only access to the level database bundled in the assets
 */
public class LevelDatabase extends SQLiteOpenHelper {

	private SQLiteDatabase myDatabase;

	/**
	 * Base name shared by the asset file and the copy in the files directory, each with ".db"
	 * appended.
	 */
	private static final String DATABASE_NAME = "bbdd";
	private static final int DATABASE_VERSION = 1;   
	private static final String TABLE_LEVELS_NAME = "LEVELS";

	private static final String COLUMN_ID = "ID_LEVEL";
	private static final String COLUMN_WORD1_EN = "WORD1_EN";
	private static final String COLUMN_WORD2_EN = "WORD2_EN";
	private static final String COLUMN_WORD3_EN = "WORD3_EN";
	private static final String COLUMN_WORD4_EN = "WORD4_EN";
	private static final String COLUMN_WORD1_ES = "WORD1_ES";
	private static final String COLUMN_WORD2_ES = "WORD2_ES";
	private static final String COLUMN_WORD3_ES = "WORD3_ES";
	private static final String COLUMN_WORD4_ES = "WORD4_ES";
	private static final String COLUMN_WORD1_FR = "WORD1_FR";
	private static final String COLUMN_WORD2_FR = "WORD2_FR";
	private static final String COLUMN_WORD3_FR = "WORD3_FR";
	private static final String COLUMN_WORD4_FR = "WORD4_FR";
	private static final String COLUMN_WORD1_RU = "WORD1_RU";
	private static final String COLUMN_WORD2_RU = "WORD2_RU";
	private static final String COLUMN_WORD3_RU = "WORD3_RU";
	private static final String COLUMN_WORD4_RU = "WORD4_RU";
	private static final String COLUMN_WORD1_DE = "WORD1_DE";
	private static final String COLUMN_WORD2_DE = "WORD2_DE";
	private static final String COLUMN_WORD3_DE = "WORD3_DE";
	private static final String COLUMN_WORD4_DE = "WORD4_DE";	
	
	private static final String COLUMN_CLUE_EN = "CLUE_EN";
	private static final String COLUMN_CLUE_ES = "CLUE_ES";
	private static final String COLUMN_CLUE_FR = "CLUE_FR";
	private static final String COLUMN_CLUE_RU = "CLUE_RU";
	private static final String COLUMN_CLUE_DE = "CLUE_DE";
			
	private static final String COLUMN_CATEGORY_EN = "CATEGORY_EN";
	private static final String COLUMN_CATEGORY_ES = "CATEGORY_ES";
	private static final String COLUMN_CATEGORY_FR = "CATEGORY_FR";
	private static final String COLUMN_CATEGORY_RU = "CATEGORY_RU";
	private static final String COLUMN_CATEGORY_DE = "CATEGORY_DE";
	
	
	public LevelDatabase(Context contexto){
		
		super(contexto,DATABASE_NAME,null,DATABASE_VERSION);
		
		// Copy the bundled database out of the assets before opening it
		try{
			   // The copy runs on every construction. A completed copy overwrites whatever file
			   // was already at the target path.
			   InputStream is = contexto.getAssets().open(DATABASE_NAME+".db");
			   OutputStream os= new FileOutputStream(contexto.getFilesDir()+DATABASE_NAME+".db");
			   
			   byte[]b=new byte[1024];
			   int length;
			   
			   // read returns -1 at the end of the stream, which ends the loop. Each chunk of up
			   // to 1024 bytes is written as soon as it is read.
			   while((length=is.read(b))>0){
				   os.write(b, 0, length);
			   }
			   
			   os.close();
			   os.flush();
			   is.close();
			  }catch(IOException e){
			   e.printStackTrace();
			  }
	
		myDatabase = SQLiteDatabase.openDatabase(contexto.getFilesDir()+DATABASE_NAME+".db",null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
	}
	
	
	/**
	 * Left empty: nothing in this class opens the database through the helper, so these callbacks
	 * are not reached from here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	
	public boolean loadLevel(GameState state) {

        // English is the default. Each if below replaces all six columns together, so any language
        // code other than es, fr, ru or de falls back to English.
        String column1 = COLUMN_WORD1_EN;
        String column2 = COLUMN_WORD2_EN;
        String column3 = COLUMN_WORD3_EN;
        String column4 = COLUMN_WORD4_EN;
		String columnClue = COLUMN_CLUE_EN;
		String columnCategory = COLUMN_CATEGORY_EN;

        if ( GamePrefs.getLanguage().equals("es") ) {
            column1 = COLUMN_WORD1_ES;
            column2 = COLUMN_WORD2_ES;
            column3 = COLUMN_WORD3_ES;
            column4 = COLUMN_WORD4_ES;
            columnClue = COLUMN_CLUE_ES;
            columnCategory = COLUMN_CATEGORY_ES;
        }

        if ( GamePrefs.getLanguage().equals("fr") ) {
            column1 = COLUMN_WORD1_FR;
            column2 = COLUMN_WORD2_FR;
            column3 = COLUMN_WORD3_FR;
            column4 = COLUMN_WORD4_FR;
            columnClue = COLUMN_CLUE_FR;
            columnCategory = COLUMN_CATEGORY_FR;
        }

        if ( GamePrefs.getLanguage().equals("ru") ) {
            column1 = COLUMN_WORD1_RU;
            column2 = COLUMN_WORD2_RU;
            column3 = COLUMN_WORD3_RU;
            column4 = COLUMN_WORD4_RU;
            columnClue = COLUMN_CLUE_RU;
            columnCategory = COLUMN_CATEGORY_RU;
        }

        if ( GamePrefs.getLanguage().equals("de") ) {
            column1 = COLUMN_WORD1_DE;
            column2 = COLUMN_WORD2_DE;
            column3 = COLUMN_WORD3_DE;
            column4 = COLUMN_WORD4_DE;
            columnClue = COLUMN_CLUE_DE;
            columnCategory = COLUMN_CATEGORY_DE;
        }


		// For Spanish and level 1001 this builds "SELECT ID_LEVEL, WORD1_ES , WORD2_ES , WORD3_ES
		// , WORD4_ES , CLUE_ES , CATEGORY_ES FROM LEVELS WHERE ID_LEVEL = 1001". This gives index
		// 0 for the id, 1–4 for the words, 5 for the clue and 6 for the category.
		String query = "SELECT " + COLUMN_ID
				+ ", "
				+ column1
				+ " , "
                + column2
				+ " , "
                + column3
                + " , "
                + column4
                + " , "
                + columnClue
				+ " , "
                + columnCategory
				+ " "
                + "FROM " + TABLE_LEVELS_NAME
				+ " WHERE " + COLUMN_ID + " = " + state.getLevelId() + "";

		Cursor cursor = myDatabase.rawQuery(query, null);

		boolean result = false;

		// If no row matches, the state is left untouched and false is returned.
		if (cursor.moveToFirst()) {

            state.setLevelId(Integer.valueOf(cursor.getString(0)));
			state.setWord(cursor.getString(1));

            // Word column 1 is both the level's word and one of the choices, so the word is always
            // among the four answers.
            String[] answers = {cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4)};
            state.setSource(cursor.getString(6));


            // Shuffling a list copy and writing it back reorders the array in place, e.g.
            // [A,B,C,D] may become [C,A,D,B].
            List<String> answerList = new ArrayList<String>();
            answerList.add(answers[0]);
            answerList.add(answers[1]);
            answerList.add(answers[2]);
            answerList.add(answers[3]);
            Collections.shuffle(answerList);
            int i = 0;
            for(String element : answerList){
                answers[i] = element;
                i++;
            }
            for (i = 0; i < answers.length; i++) {
                System.out.println(answers[i]);
            }
            state.setAnswers(answers);


			state.setClue(cursor.getString(5));
			result = true;
		}
		// The database is closed whether or not a row was found, so a second loadLevel on this
		// instance would query a closed database.
		cursor.close();
		myDatabase.close();
		return result;
	}
	  
}
