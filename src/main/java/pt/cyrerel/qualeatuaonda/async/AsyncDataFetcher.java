package pt.cyrerel.qualeatuaonda.async;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import pt.cyrerel.qualeatuaonda.R;
import pt.cyrerel.qualeatuaonda.parser.FileParser;

/**
 * Unpacks and parses the downloaded data file, then reports to the handler on the main thread:
 * the file's path on success, or the exception that stopped it.
 */
public class AsyncDataFetcher extends AsyncTask<Context, Void, Exception> {

    private final AsyncTaskHandler<String> handler;
    private String path;

    public AsyncDataFetcher(AsyncTaskHandler<String> handler) {
        this.handler = handler;
    }

    @Override
    protected Exception doInBackground(Context... contexts) {
        // The file that SplashScreenActivity asks DownloadManager for
        path = Environment.getExternalStorageDirectory().getPath() + File.separator + contexts[0].getString(R.string.app_name) + File.separator + "raw_data.dat.gz";
        try (InputStream in = new GZIPInputStream(new FileInputStream(path))) {
            FileParser.parse(in);
        } catch (Exception e) {
            return e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Exception error) {
        if (error == null) {
            handler.onSuccess(path);
        } else {
            handler.onFailure(error);
        }
    }
}
