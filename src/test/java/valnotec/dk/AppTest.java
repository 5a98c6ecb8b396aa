/*
 * Runs App.main in-process and checks its effects: that the mouse pointer moves, that a run prints
 * a start marker and a total-time message, and that showlogs=false silences it.
 */
package valnotec.dk;

import static org.junit.Assert.*;

import java.awt.MouseInfo;
import java.awt.Point;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;

public class AppTest {
	@Before
	public void setUp() {
		// App.showLogs is static, so each test resets it.
		App.showLogs = true;
	}

	static String run(String... args) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			App.main(args);
		} finally {
			// Restoring System.out in finally keeps later output on the console even if main
			// throws.
			System.setOut(old);
		}
		return out.toString();
	}

	@Test
	public void movesThePointer() throws Exception {
		Point start = MouseInfo.getPointerInfo().getLocation();
		Thread app = new Thread(() -> {
			try {
				App.main(new String[] { "1", "1" });
			} catch (Exception e) {
			}
		});
		app.start();
		// Polls at most 50 times at 100 ms, about five seconds, stopping once the pointer moves.
		for (int i = 0; i < 50 && start.equals(MouseInfo.getPointerInfo().getLocation()); i++)
			Thread.sleep(100);
		app.interrupt();
		app.join();
		assertNotEquals(start, MouseInfo.getPointerInfo().getLocation());
	}

	@Test
	public void endsAfterTotalTime() throws Exception {
		String out = run("0", "1");
		assertTrue(out, out.startsWith("Started-->"));
		assertTrue(out, out.contains("End of Total Time..."));
	}

	@Test
	public void showLogsFalsePrintsNothing() throws Exception {
		assertEquals("", run("0", "1", "-showlogs=false"));
	}
}
