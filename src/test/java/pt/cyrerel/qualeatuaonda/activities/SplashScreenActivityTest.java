/*
 * Robolectric tests of SplashScreenActivity. The activity starts with its AsyncTasks held on a
 * paused executor. The tests then play DownloadManager finishing the single queued download with
 * good data, corrupt data, a failure status or a removal, and check that the map activity starts
 * and the splash finishes every time. A last test feeds the Porto layer bitmap straight to the
 * activity and checks the saved file and the log line.
 */
package pt.cyrerel.qualeatuaonda.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import pt.cyrerel.qualeatuaonda.R;
import pt.cyrerel.qualeatuaonda.parser.FileParser;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private final PausedExecutorService executor = new PausedExecutorService();
    private SplashScreenActivity activity;

    @Before
    public void launch() {
        // Takes over the executor before the activity launches, so AsyncDataFetcher runs only when
        // completeDownload calls runAll.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        activity = Robolectric.setupActivity(SplashScreenActivity.class);
    }

    /** Plays DownloadManager: puts the content at the request's destination and reports the status. */
    private void completeDownload(byte[] content, int status) throws Exception {
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor c = dm.query(new DownloadManager.Query());
        // Launching the activity must have queued exactly one download.
        assertEquals(1, c.getCount());
        c.moveToFirst();
        ShadowDownloadManager.ShadowRequest request =
                Shadow.extract(shadowOf(dm).getRequest(c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID))));
        File destination = new File(request.getDestination().getPath());
        // The destination must be the same folder and file name that AsyncDataFetcher reads back.
        assertTrue(destination.getPath().endsWith("Qual é a tua onda/raw_data.dat.gz"));
        // The folder may not exist yet in the test file system.
        destination.getParentFile().mkdirs();
        Files.write(destination.toPath(), content);

        request.setStatus(status);
        // The order matters: the broadcast is delivered on the main looper, runAll then runs
        // doInBackground, and the second idle delivers onPostExecute on the main thread.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertMapStarted() {
        assertEquals(MapsFragments.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadIsUnpackedAndParsedThenTheMapStarts() throws Exception {
        TextView status = activity.findViewById(R.id.tv_progress_status);
        // Before the download completes, the status shows the downloading text.
        assertTrue(status.getText().toString().startsWith("A descarregar dados"));

        completeDownload(Files.readAllBytes(Paths.get("stubs/raw_data.dat.gz")), DownloadManager.STATUS_SUCCESSFUL);

        // After a good parse the status still shows the unpacking message when the map starts.
        assertEquals("A descomprimir pacote...", status.getText().toString());
        assertMapStarted();
        // The stub holds 300 bundles, two dates of 150 each.
        assertEquals(300, new FileParser().getVisualizationData().size());
    }

    @Test
    public void brokenDownloadStillStartsTheMap() throws Exception {
        // Bytes that are not gzip make the GZIPInputStream throw, so the task reports a failure,
        // and the map must still start.
        completeDownload("not gzip".getBytes(), DownloadManager.STATUS_SUCCESSFUL);

        assertMapStarted();
    }

    @Test
    public void failedDownloadStillStartsTheMap() throws Exception {
        // A failed status with an empty file must still lead to the map.
        completeDownload(new byte[0], DownloadManager.STATUS_FAILED);

        assertMapStarted();
    }

    @Test
    public void cancelledDownloadStillStartsTheMap() {
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor c = dm.query(new DownloadManager.Query());
        c.moveToFirst();
        // After the removal there is no download row left. Only the main looper is idled, with no
        // executor run, so the map must start from the broadcast alone.
        dm.remove(c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID)));
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();

        assertMapStarted();
    }

    @Test
    public void portoLayerIsSavedIntoTheBaseFolderAndItsFinishLogged() {
        // Calls the image listener directly with a 4x4 bitmap, so no network is involved.
        activity.onResponse(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));

        assertTrue(new File(activity.baseDirPath, "portugal.png").isFile());

        // The activity serves as both the response and the error listener of the request; the raw
        // cast matches the onRequestFinished signature.
        activity.onRequestFinished((Request) new ImageRequest(SplashScreenActivity.porto_layer, activity, 0, 0, null, activity));
        assertTrue(ShadowLog.getLogsForTag("DOWNLOAD").stream().anyMatch(l -> l.msg.equals("PT_LAYER downloaded")));
    }
}
