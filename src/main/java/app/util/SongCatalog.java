/*
 * Keeps the song catalog in shared static fields and builds it from them. initProgramNumbers fills
 * the numbers 0 to 111, buildCategories cuts songNames into eleven categories using a running
 * index, and loadSongPrefixes gathers four-character prefixes from the asset folders of the four
 * difficulty levels. songNames and categoryNames must be filled before buildCategories runs. Each
 * builder replaces its list rather than appending to it, so calling one again starts that list
 * fresh.
 */
package app.util;

import android.content.Context;

import com.prinovik.realpianokeyboard.R;

import java.util.ArrayList;

import model.InstrumentCategory;
import model.SongItem;

public class SongCatalog
{
    /**
     * Rebuilds the list on each call, so repeated calls leave exactly 112 entries, 0 through 111,
     * the same span as the song indexes buildCategories reads.
     */
    public static void initProgramNumbers()
    {
        programNumbers = new ArrayList<>();
        for(int i = 0; i < 112; i++)
        {
            programNumbers.add(i);
        }
    }


    /**
     * Null until buildCategories runs; it then holds eleven categories in the order
     * categoryNames[0] to categoryNames[10].
     */
    public static ArrayList<InstrumentCategory> categories;
    public static String backgroundMusicDir = "backgroundmusicgenerated";
    public static String midiDownloadDir = "mididownload";
    public static String firstLaunchKey = "first_launch";

    /**
     * Matches names like 0123_4_56-title: four digits, underscore, digits, underscore, digits,
     * hyphen, then anything. The two middle digit runs use *, so they may be empty, and 0001__-x
     * also matches.
     */
    public static String fileNamePattern = "([0-9]){4}_([0-9])*_([0-9])*-.*";

    public static int pageIndex;
    public static int currentCategory;
    public static int currentSong;

    public static int delay = 500;
    public static boolean isReady = false;

    /**
     * Needs at least eleven entries, since buildCategories reads indexes 0 to 10.
     */
    public static String[] categoryNames;
    public static ArrayList<Integer> programNumbers;
    /**
     * Filled by loadSongPrefixes in folder order (very easy, easy, normal, hard), with duplicate
     * prefixes kept.
     */
    public static ArrayList<String> songPrefixes;


    /**
     * Needs at least 112 entries, since buildCategories reads up to index 111.
     */
    public static String[] songNames;
    public static boolean musicEnabled = true;
    public static boolean samplesLoading = true;

    public static String midExtension = ".mid";
    public static char separator = '|';

    //Songs paths
    public static String easySongsPath = "ModesSongs/Easy";
    /**
     * Asset-relative folders listed by loadSongPrefixes.
     */
    public static String hardSongsPath = "ModesSongs/Hard";
    public static String normalSongsPath = "ModesSongs/Normal";
    public static String veryEasySongsPath = "ModesSongs/VeryEasy";

    /**
     * Walks songNames with one running index, wrapping each name together with its own index in a
     * SongItem, and closes a category after every eight items, except Reed, which takes nine. The
     * context argument is not read.
     */
    public static void buildCategories(Context context)
    {
        // The list is replaced before any name is read. If songNames or categoryNames is too
        // short, the ArrayIndexOutOfBoundsException leaves categories holding only the blocks
        // finished before it.
        categories = new ArrayList<>();
        // Each block below reads songNames[idx] and then increments, so a block's indexes follow
        // straight on from the previous block's.
        int idx = 0;
        //Piano
        ArrayList<SongItem> items  = new ArrayList<>();
        items.add(new SongItem(songNames[idx], idx,50));
        idx++;
        items.add(new SongItem(songNames[idx], idx,50));
        idx++;
        items.add(new SongItem(songNames[idx], idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx], idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        // Piano takes indexes 0 to 7, leaving idx at 8 for Chromatic Percussion.
        InstrumentCategory instrumentCategory = new InstrumentCategory(items, categoryNames[0], R.drawable.instrument_piano);
        categories.add(instrumentCategory);

        //Chromatic Percussion
        items  = new ArrayList<>();
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        // Chromatic Percussion takes 8 to 15; each following block of eight moves idx on by eight.
        instrumentCategory = new InstrumentCategory(items, categoryNames[1], R.drawable.instrument_chromatic);
        categories.add(instrumentCategory);

        //Organ
        items  = new ArrayList<>();
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        // Organ takes 16 to 23.
        instrumentCategory = new InstrumentCategory(items, categoryNames[2], R.drawable.instrument_organ);
        categories.add(instrumentCategory);

        //Guitar
        items  = new ArrayList<>();
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        // Guitar takes 24 to 31.
        instrumentCategory = new InstrumentCategory(items, categoryNames[3], R.drawable.instrument_guitar);
        categories.add(instrumentCategory);

        //Bass
        items  = new ArrayList<>();
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        // Bass takes 32 to 39.
        instrumentCategory = new InstrumentCategory(items, categoryNames[4], R.drawable.instrument_bass);
        categories.add(instrumentCategory);

        //Violin
        items  = new ArrayList<>();
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        // Violin takes 40 to 47.
        instrumentCategory = new InstrumentCategory(items, categoryNames[5], R.drawable.instrument_violin);
        categories.add(instrumentCategory);

        //Ensemble
        items  = new ArrayList<>();
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        // Ensemble takes 48 to 55.
        instrumentCategory = new InstrumentCategory(items, categoryNames[6], R.drawable.instrument_ensemble);
        categories.add(instrumentCategory);

        //Brass
        items  = new ArrayList<>();
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        // Brass takes 56 to 63.
        instrumentCategory = new InstrumentCategory(items, categoryNames[7], R.drawable.instrument_brass);
        categories.add(instrumentCategory);

        //Reed
        items  = new ArrayList<>();
        // Reed is the only block with nine items, indexes 64 to 72, so Bagpipes starts at 73.
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        instrumentCategory = new InstrumentCategory(items, categoryNames[8], R.drawable.instrument_reed);
        categories.add(instrumentCategory);

        //Bagpipes
        items  = new ArrayList<>();
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        // Bagpipes takes 73 to 80, leaving idx at 81. The jump to 104 that follows means indexes
        // 81 to 103 get no SongItem.
        instrumentCategory = new InstrumentCategory(items, categoryNames[9], R.drawable.instrument_bagpipes);
        categories.add(instrumentCategory);

        //Ethnic, entries 80-103 are skipped
        idx = 104;
        // Ethnic takes eight items, 104 to 111, and ends exactly at the last index that
        // programNumbers also covers.
        items  = new ArrayList<>();
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        items.add(new SongItem(songNames[idx],idx,50));
        idx++;
        // The eleventh and last category, at categories index 10.
        instrumentCategory = new InstrumentCategory(items, categoryNames[10], R.drawable.instrument_ethnic);
        categories.add(instrumentCategory);
    }

    /**
     * Builds songPrefixes from the first four characters of every file name in the four difficulty
     * folders, listed in order from very easy to hard.
     */
    public static void loadSongPrefixes(Context context) {

        try {
            // Reset before listing, so a failure partway through keeps only the prefixes added
            // before it.
            songPrefixes = new ArrayList<>();
            // All four listings run before any prefix is added, so an IOException from any folder
            // leaves the list empty.
            String[] veryEasySongPrefixes = context.getAssets().list(SongCatalog.veryEasySongsPath);
            String[] easySongPrefixes = context.getAssets().list(SongCatalog.easySongsPath);
            String[] normalSongPrefixes = context.getAssets().list(SongCatalog.normalSongsPath);
            String[] hardSongPrefixes = context.getAssets().list(SongCatalog.hardSongsPath);

            for(int i = 0; i < veryEasySongPrefixes.length; i++)
            {
                // A name such as 0123_4_5-title.mid gives 0123. A name shorter than four
                // characters throws StringIndexOutOfBoundsException, which is caught below as a
                // RuntimeException and ends the whole load.
                String prefix = veryEasySongPrefixes[i].substring(0,4);
                songPrefixes.add(prefix);
            }

            for(int i = 0; i < easySongPrefixes.length; i++)
            {
                String prefix = easySongPrefixes[i].substring(0,4);
                songPrefixes.add(prefix);
            }

            for(int i = 0; i < normalSongPrefixes.length; i++)
            {
                String prefix = normalSongPrefixes[i].substring(0,4);
                songPrefixes.add(prefix);
            }

            // Hard comes last, so its prefixes end the list.
            for(int i = 0; i < hardSongPrefixes.length; i++)
            {
                String prefix = hardSongPrefixes[i].substring(0,4);
                songPrefixes.add(prefix);
            }



        } catch (IllegalArgumentException | NoSuchFieldError | NoSuchMethodError |
                IllegalStateException | OutOfMemoryError | NullPointerException error)
        {
            // Errors are only printed; callers get no signal, and songPrefixes may be partial or
            // empty.
            error.printStackTrace();
        }
        catch (RuntimeException error)
        {
            // Catches the StringIndexOutOfBoundsException raised by a file name shorter than four
            // characters.
            error.printStackTrace();
        }

        catch (Exception error)
        {
            // Catches the checked IOException that asset listing can throw.
            error.printStackTrace();
        }
    }
}
