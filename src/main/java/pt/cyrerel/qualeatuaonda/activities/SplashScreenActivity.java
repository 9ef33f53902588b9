/*
 * Runs the first-run download and then opens the map screen. When the first_run preference is true
 * (the default when it is unset), onCreate starts two fetches in parallel: a Volley image request,
 * whose bitmap is saved as a PNG under baseDirPath, and a DownloadManager download of a compressed
 * data file. A broadcast receiver waits for that download, checks its status by the stored id, and
 * on success runs AsyncDataFetcher. Every result of the download path ends in finishSplaschScreen;
 * the image request only saves its file or logs an error.
 */
package pt.cyrerel.qualeatuaonda.activities;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileOutputStream;

import pt.cyrerel.qualeatuaonda.R;
import pt.cyrerel.qualeatuaonda.async.AsyncDataFetcher;
import pt.cyrerel.qualeatuaonda.async.AsyncTaskHandler;

/**
 * Main Splash screen, demands the necessary data fetching
 */
public class SplashScreenActivity extends Activity implements Response.Listener<Bitmap>, Response.ErrorListener, RequestQueue.RequestFinishedListener<Object>  {
	
	static final String baseURI = "http://10.0.37.31/api/";
    /**
     * A WMS GetMap URL for a PNG image; onRequestFinished also matches finished requests against
     * this exact string.
     */
    static final String porto_layer = "http://geo.example/geoserver/raia/wms?service=WMS&version=1.1.0&request=GetMap&layers=raia:praias,raia:continente&styles=&bbox=-8.891468000000001,41.116032,-8.568332,41.439168&width=767&height=768&srs=EPSG:4326&format=image%2Fpng";
    static final String tempDirectURI = "http://files.example/data/raw_data.dat.gz";
	/**
	 * Built from app_name_short, while dispatchDataDownload builds its destination from app_name,
	 * so the image and the archive go to folders named by different strings.
	 */
	String baseDirPath;

    private DownloadManager dm;
    /**
     * Download id returned by dm.enqueue; the receiver filters its status query by this id.
     */
    private long enqueue;
	private RequestQueue queue = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

        baseDirPath  = Environment.getExternalStorageDirectory().toString() + File.separator + getString(R.string.app_name_short);

        /**
         * Create the Volley Request Queue and notify user that
         * preliminary data fetching is necessary
         */
        if (queue == null){
			queue = Volley.newRequestQueue(getApplicationContext());
		}
    	((TextView) findViewById(R.id.tv_progress_status)).setText("A descarregar dados. Esta operação pode demorar alguns instantes...");
		
		getResources().getStringArray(R.array.required_resources_ids);
        if (getPreferences(MODE_PRIVATE).getBoolean("first_run", true)){

            // Both callbacks go to finishSplaschScreen, so the map screen opens whether unpacking
            // succeeds or fails; String.valueOf logs "null" when the exception has no message.
            final AsyncDataFetcher dataFetcher = new AsyncDataFetcher(new AsyncTaskHandler<String>() {

                @Override
                public void onSuccess(String result) {
                    finishSplaschScreen();
                }

                @Override
                public void onFailure(Exception error) {
                    Log.e("ERR", String.valueOf(error.getMessage()));
                    finishSplaschScreen();
                }
            });

            BroadcastReceiver onComplete=new BroadcastReceiver() {
                public void onReceive(Context ctxt, Intent intent) {
                    String action = intent.getAction();
                    if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                        // Unregisters on the first completion broadcast it receives, then looks up
                        // the stored download id.
                        unregisterReceiver(this);
                        DownloadManager.Query query = new DownloadManager.Query();
                        query.setFilterById(enqueue);
                        Cursor c = dm.query(query);
                        if (c.moveToFirst()) {
                            int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                            // Only a successful status starts unpacking; any other status, or a
                            // missing row at 279, goes straight to the next screen.
                            if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                                ((TextView) findViewById(R.id.tv_progress_status)).setText("A descomprimir pacote...");
                                dataFetcher.execute(getApplication());
                            } else {
                                finishSplaschScreen();
                            }
                        } else {
                            finishSplaschScreen();
                        }
                        // The cursor is closed after either branch.
                        c.close();
                    }
                }
            };

            // Registered before the download is enqueued, so the completion broadcast cannot
            // arrive before a receiver exists.
            registerReceiver(onComplete,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

			queue.addRequestFinishedListener(this);
			// A max width and height of 0 decode the image at full size, and a null config uses
			// Volley's default; this activity handles both the response and the error.
			queue.add(new ImageRequest(porto_layer, this, 0, 0, null, this));
			dispatchDataDownload(tempDirectURI);
		}
	}

    /**
     * Allows Wi-Fi or mobile data but not roaming, and stores the file as raw_data.dat.gz under
     * the app_name folder in external storage.
     */
    private void dispatchDataDownload(final String uri){
    	 DownloadManager.Request request = new DownloadManager.Request(Uri.parse(uri));
    	 File destFile   = new File (Environment.getExternalStorageDirectory().getPath() + File.separator + getString(R.string.app_name) + File.separator + "raw_data.dat.gz");
    	 
		 request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
		        .setAllowedOverRoaming(false)
		        .setTitle("Qual é a tua onda")
		        .setDescription("A descarregar ficheiro de dados")
				.setDestinationUri(Uri.fromFile(destFile));
		 dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
    	 enqueue = dm.enqueue(request);
    }
    
    /**
     * Transition to next Activity
     */
    private void finishSplaschScreen() {
		Intent i = new Intent(this, MapsFragments.class);
	    startActivity(i);
	    // finish removes the splash from the back stack, so Back does not return here.
	    finish();
    }
    
    /**
     * Saves a bitmap onto the local file system
     */
    private boolean SaveBitmap(Bitmap finalBitmap, String targetPath, String targetResourceName, boolean overwrite) {
    	boolean saved = true;
    	new File(targetPath).mkdirs();
    	File file = new File(targetPath, targetResourceName + ".png");
        
        if (file.exists ()) {
        	if (!overwrite) return saved;
        	file.delete();
        }
        try {
               FileOutputStream out = new FileOutputStream(file);
               finalBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
               out.flush();
               out.close();
        } catch (Exception e) {
               e.printStackTrace();
               saved = false;
        }
        return saved;
    }

	@Override
	public void onResponse(Bitmap response){
		// Because overwrite is false, an existing portugal.png is kept and counts as saved.
		if (SaveBitmap(response, baseDirPath, "portugal", false) == false) 
		    Toast.makeText(getApplicationContext(), "Failed to save file into local storage", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e("VOLLEY", error.toString());
	}

	@Override
	public void onRequestFinished(Request<Object> request) {
		// Only the request for porto_layer is logged.
		if (request.getUrl().equals(porto_layer))
			Log.e("DOWNLOAD", "PT_LAYER downloaded");
	}
	
}
