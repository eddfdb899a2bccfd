/*
 * Lets tests wait on asynchronous results. awaitMain steps the paused Robolectric main looper
 * until a condition holds, awaitNext applies it to a LiveData's next value, and repository points
 * a SplashRepository at a server.
 */
package support

import android.os.Looper
import java.time.Duration
import androidx.lifecycle.MutableLiveData
import app.api.SplashApi
import app.splash.SplashRepository
import network.api
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.Shadows.shadowOf

/** Runs the main looper, frames too, until done() holds, while the stand-in answers on its own threads (10 s at most). */
fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(5)
    }
}

/** The value that start() leads to. */
fun <T> MutableLiveData<T>.awaitNext(start: () -> Unit): T {
    // Clearing first stops a value left by an earlier call from ending the wait at once.
    value = null
    start()
    awaitMain { value != null }
    return value!!
}

fun repository(server: MockWebServer) = SplashRepository(api<SplashApi>(server.url("/").toString()))
