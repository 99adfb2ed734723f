package gallatia.zuma;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import java.util.HashMap;

/**
 * Loads every file under the sounds_ogg asset folder into one shared SoundPool on a background
 * task. Playback is static and does nothing until loading has finished.
 */
public class NativeSound {

    //fields

    /** Maximum sounds playing at once */
    private int maxStreams = 32;

    /** Activity */
    private Activity activity;

    /** Sound pool for all sound effects */
    private static SoundPool soundPool;

    /** Audio Manager */
    private AudioManager audioManager;

    /** Array with sound files names */
    private String[] sounds;



    /** Sound manager settings */
    private float actVolume, maxVolume, volume;

    /** ID for all sounds - used for playing */
    private static HashMap<String, Integer> soundsMap;

    /** Is everything initialized? */
    private static volatile boolean initDone = false;

    /** Constructor */
    public NativeSound(Activity act) {
        //fields assigment
        initDone = false;
        activity = act;
        // Loading starts at once, off the UI thread. initDone stays false until it completes.
        new loadSounds().execute();
    }

    /** Load sounds */
    private class loadSounds extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("sounds","Loading sounds started");
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            //getting audio equipment
            audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            // These feed the 0.0 - 1.0 ratio computed below, e.g. current 9 of max 15 gives 0.6.
            actVolume = audioManager.getStreamVolume(
                    AudioManager.STREAM_MUSIC);
            maxVolume = audioManager.getStreamMaxVolume(
                    AudioManager.STREAM_MUSIC);

            //getting sounds from file list
            sounds = listFiles("sounds_ogg");

            // divide volume to get range 0.0 - 1.0
            volume = actVolume / maxVolume;

            // Hardware volume keys then adjust the music stream, which the pre-21 pool also plays
            // on.
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

            //fill sound effect pool
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                createNewSoundPool();
            } else {
                createOldSoundPool();
            }
            // Keys include the "sounds_ogg/" prefix, so callers must pass that full path to
            // playSoundEffect.
            soundsMap = new HashMap<String, Integer>();

            // A file that fails to open is skipped and the others still load. If the listing
            // failed, sounds is null and the loop throws straight away, leaving the map empty.
            try {
                for (int i=0; i<sounds.length; i++) {
                    try {
                        AssetFileDescriptor descriptor = activity.getAssets().openFd("sounds_ogg/" + sounds[i]);
                        // load returns an ID at once while decoding continues, so a play issued very
                        // early may be silent. The pool keeps its own copy of the descriptor.
                        int soundId = soundPool.load(descriptor, 1);
                        descriptor.close();

                        soundsMap.put("sounds_ogg/" + sounds[i], soundId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set even after a failure, so playback may run against a partly filled map.
            initDone = true;
            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            super.onPostExecute(args);
            Log.d("sounds","Loading sounds finished");
        }

    }

    /**
     * Get file names from given directory
     * @param dirFrom asset directory to list
     * @return file names, or null if listing failed
     */
    private String[] listFiles(String dirFrom) {
        String[] files;
        try {
            files = activity.getAssets().list(dirFrom);
        } catch (Exception e) {
            e.printStackTrace();
            files = null;
        }
        return files;
    }


    /** Create sound pool */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void createNewSoundPool(){
        AudioAttributes audioAttrib = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        SoundPool.Builder builder= new SoundPool.Builder();
        // maxStreams caps how many sounds can play at the same time (32).
        builder.setAudioAttributes(audioAttrib).setMaxStreams(maxStreams);

        soundPool = builder.build();
    }

    /** Create sound pool */
    @SuppressWarnings("deprecation")
    private void createOldSoundPool(){
        soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
    }

    /**
     * Returns silently while loading or when the name is unknown. Plays at full left/right volume,
     * priority 1, no loop, normal rate.
     */
    public static void playSoundEffect(String filename) {
        if (!initDone) {
            return;
        }
        Integer soundId = soundsMap.get(filename);
        if (soundId == null) {
            return;
        }
        soundPool.play(soundId,1, 1, 1, 0, 1f);
    }

}
