/*
 * Builds a single dialog text listing statistics for nine categories: five difficulty levels
 * followed by four timed modes. Each difficulty line gives the solved count out of 100 and the
 * best time over that level's 100 record slots. Each timed line gives a success ratio of solved to
 * started games. Parts are joined with the 0xFF character, and it is doubled between categories.
 * The dialog closes only through back; select does nothing.
 */
package app.screens;

import app.core.Game;
import app.game.Career;
import app.main.Layout;
import app.main.ImageAssets;
import app.core.OptionsMenu;

public final class StatisticsMenu extends DialogScreen {

    public StatisticsMenu() {
        super(Layout.marginX, Layout.marginY, Game.width - 2 * Layout.marginX, Layout.dialogHeight, true);
        
        // Hide background overlay
        showBackground = false;
        
        // Build statistics message
        String msg = "TID_STATISTICS";
        
        // Category names for the statistics
        String[] levelNames = {
            "TID_EASY", "TID_MEDIUM", "TID_CHALLENGING", 
            "TID_HARD", "TID_EXPERT", "TID_10MINUTES", 
            "TID_20MINUTES", "TID_30MINUTES", "TID_60MINUTES"
        };
        
        // Build statistics text
        String line1 = "";
        String line2 = "";
        String line3 = "";
        String line4 = "";
        String line5 = "";
        String line6 = "";
        String line7 = "";
        String line8 = "";
        String line9 = "";
        
        resetScroll();
        
        // Title
        msg = Game.texts.getText(OptionsMenu.languageIndex, msg);
        
        // Build statistics for each category
        for (int i = 0; i < 9; i++) {
            // The label order must match the stats arrays: index i reads difficultyStats[i] for
            // all nine entries, and the timed entries 5 to 8 also read modeStats[i - 5].
            String levelName = levelNames[i];
            String statsStr = Game.texts.getText(OptionsMenu.languageIndex, levelName);
            
            // Add "solved" count
            statsStr += (char)0xFF;
            statsStr += Game.texts.getText(OptionsMenu.languageIndex, "TID_SOLVED");
            statsStr += Game.font.prepare(" " + Career.difficultyStats[i]);
            
            // Add best time or success ratio
            if (i < 5) {
                // Difficulty levels: show solved count and best time
                statsStr += Game.font.prepare("/100");
                // A single 0xFF separates the parts inside a category; a doubled one separates
                // categories in the final text.
                statsStr += (char)0xFF;
                statsStr += Game.texts.getText(OptionsMenu.languageIndex, "TID_TOPTIME");
                
                // Find best time for this difficulty across all puzzles
                int bestTime = 0;
                // The record slots for difficulty i are i*100+1 through i*100+100. For example, i
                // = 2 scans 201 to 300, the same indexing LevelSelectMenu uses with variant*100 +
                // stage.
                for (int j = 0; j < 100; j++) {
                    int time = Career.recordValues[i * 100 + j + 1];
                    // A stored value of 0 means no record, and bestTime == 0 means none has been
                    // found yet, so the first positive time is always taken. For example, the
                    // values 0, 340, 275 give 275.
                    if (time > 0 && (time < bestTime || bestTime == 0)) {
                        bestTime = time;
                    }
                }
                
                if (bestTime == 0) {
                    statsStr += Game.font.prepare(" --:--");
                } else {
                    String timeStr = " ";
                    // 275 seconds gives 4 minutes and 35 seconds, formatted as " 04:35". Minutes
                    // are not capped, so 6000 seconds shows " 100:00".
                    int minutes = bestTime / 60;
                    if (minutes < 10) {
                        timeStr += "0";
                    }
                    timeStr += minutes + ":";
                    int seconds = bestTime % 60;
                    if (seconds < 10) {
                        timeStr += "0";
                    }
                    timeStr += "" + seconds;
                    statsStr += Game.font.prepare(timeStr);
                }
            } else {
                // Timed modes: show success ratio
                statsStr += (char)0xFF;
                statsStr += Game.texts.getText(OptionsMenu.languageIndex, "TID_SUCCESS_RATIO");
                
                // This guard skips the division when no game of this timed mode was started and
                // shows " -" instead.
                if (Career.modeStats[i - 5] > 0) {
                    // Integer division truncates: 2 solved out of 3 started gives 66%. The divisor
                    // counts starts, because TimeLimitMenu increments modeStats each time a timed
                    // game is chosen.
                    int ratio = 100 * Career.difficultyStats[i] / Career.modeStats[i - 5];
                    statsStr += Game.font.prepare(" " + ratio + "%");
                } else {
                    statsStr += Game.font.prepare(" -");
                }
            }
            
            // Store to the line of this category
            if (i == 0) line1 = statsStr;
            else if (i == 1) line2 = statsStr;
            else if (i == 2) line3 = statsStr;
            else if (i == 3) line4 = statsStr;
            else if (i == 4) line5 = statsStr;
            else if (i == 5) line6 = statsStr;
            else if (i == 6) line7 = statsStr;
            else if (i == 7) line8 = statsStr;
            else if (i == 8) line9 = statsStr;
        }
        
        // Build final statistics string
        String statsText = msg + (char)0xFF + (char)0xFF +
                          line1 + (char)0xFF + (char)0xFF +
                          line2 + (char)0xFF + (char)0xFF +
                          line3 + (char)0xFF + (char)0xFF +
                          line4 + (char)0xFF + (char)0xFF +
                          line5 + (char)0xFF + (char)0xFF +
                          line6 + (char)0xFF + (char)0xFF +
                          line7 + (char)0xFF + (char)0xFF +
                          line8 + (char)0xFF + (char)0xFF +
                          line9;
        
        // The whole multi-line text is set in one call, after resetScroll has already run in the
        // constructor.
        setText(statsText);
        
        // Set command bar
        setSoftKeys(
            null,
            null,
            ImageAssets.softRight,
            ImageAssets.softRightFocused
        );
    }

    public final boolean goBack() {
        finished = true;
        return true;
    }

    /**
     * Select is consumed but leaves the dialog open; only goBack sets finished.
     */
    public final boolean select() {
        return true;
    }
}
