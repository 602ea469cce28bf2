/*
 * Plays one bundled raw sound when started and stops itself when the sound ends, which leads to
 * onDestroy releasing the player. The start request creates and starts the player on a new thread,
 * and onDestroy stops and releases it; both lock the service instance, and the destroyed flag
 * keeps a thread that runs after destroy from creating a player.
 */
package com.valravex.mcs.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.valravex.mcs.R;

public class AudioService extends Service implements MediaPlayer.OnCompletionListener {

    MediaPlayer player;
    private boolean destroyed;
    private final IBinder binder = new AudioBinder();

    @Override
    public IBinder onBind(Intent intent) {
      return binder;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
      Log.d("TAG", "------------AudioService----onCompletion---------");
      stopSelf();
    }

    class AudioBinder extends Binder {

      AudioService getService() {
        return AudioService.this;
      }
    }

    @Override
    public void onCreate() {
      super.onCreate();
      Log.d("TAG", "------------AudioService----onCreate---------");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
      Log.d("TAG", "------------AudioService----onStartCommand---------");
      // MediaPlayer.create prepares synchronously, so it runs off the main thread; a start that
      // arrives while a player already exists does nothing.
      new Thread(new Runnable() {
        @Override
        public void run() {
          synchronized (AudioService.this) {
          if (player == null && !destroyed) {
            player = MediaPlayer.create(AudioService.this, R.raw.new_new_sunde);
            player.start();
           player.setOnCompletionListener(AudioService.this);//设定监听器
          }
          }
        }
      }).start();
      return START_STICKY;
    }

    @Override
    public synchronized void onDestroy() {
      destroyed = true;
      if (player != null) {
        if (player.isPlaying()) {
          player.stop();
        }
        player.release();
      }
    }

}
