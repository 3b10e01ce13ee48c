/*
 * Delivers push messages to MyFCMService as intents and checks the single notification each
 * produces. That notification carries a title and body, a big picture from a data: URI, and a
 * large icon fetched over HTTP from a loopback server. Its tap intent carries redirectURL, and
 * starting MainActivity with it loads that page. A message with data also starts MyJobService,
 * whose job ends at once; a message with none still notifies but starts no job.
 */
package com.valrerex.intyro;

import static com.valrerex.intyro.MainActivityTest.APP_URL;
import static com.valrerex.intyro.MainActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFCMServiceTest {

    /** A 1x1 PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    private final Application app = RuntimeEnvironment.getApplication();

    /** The push host's part: the message is delivered to MyFCMService as an intent. */
    private Notification deliver(Intent message) {
        // Adds a sender id as the "from" extra; handleIntent runs the message handling
        // synchronously.
        Robolectric.buildIntentService(MyFCMService.class, message.putExtra("from", "123456789012")).create().handleIntent();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification must be shown, so the returned one belongs to this message.
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    @Test
    public void aPushMessageBecomesANotificationThatOpensItsPage() throws Exception {
        byte[] png = Base64.getDecoder().decode(PNG);
        // Port 0 lets the system pick a free port, and binding to loopback keeps the server local.
        // The icon URL reads the chosen port back.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/icon.png", exchange -> {
            // The length sent is the PNG's byte count, so the client reads the whole image.
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        Notification notification;
        try {
            notification = deliver(new Intent(app, MyFCMService.class)
                    .putExtra("title", "Sale").putExtra("body", "Half price").putExtra("redirectURL", "#!/category/5")
                    .putExtra("image", "data:image/png;base64," + PNG)
                    .putExtra("largeicon", "http://localhost:" + server.getAddress().getPort() + "/icon.png"));
        } finally {
            // Stopped in finally, so a failed delivery leaves no server listening; delay 0 stops
            // at once.
            server.stop(0);
        }
        assertEquals("Sale", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Half price", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
        assertNotNull(notification.getLargeIcon());

        // The intent wrapped by the PendingIntent is started as a tap would: "#!/category/5" loads
        // APP_URL + "category/5".
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(APP_URL + "category/5", shadowOf(Launch.start(tap).webView).getLastLoadedUrl());
        Notification next = deliver(new Intent(app, MyFCMService.class).putExtra("redirectURL", "orders"));
        // A bare path stays verbatim in the tap intent and is resolved only when MainActivity
        // starts.
        assertEquals("orders", shadowOf(next.contentIntent).getSavedIntent().getStringExtra("redirectURL"));

        // The job start recorded by the first message is replayed on a real service, which stops
        // itself once its job reports no more work.
        MyJobService job = Robolectric.buildService(MyJobService.class, started(MyJobService.class)).create().startCommand(0, 1).get();
        assertTrue(shadowOf(job).isStoppedBySelf());
    }

    @Test
    public void aMessageWithNoDataIsStillShownButSchedulesNoJob() {
        Notification notification = deliver(new Intent(app, MyFCMService.class));
        assertNull(notification.extras.get(Notification.EXTRA_PICTURE));
        // A message with no data schedules no MyJobService start.
        assertNull(started(MyJobService.class));
    }
}
