/*
 * Runs CoreDataSyncService.synchronizeData directly and checks its effect on reg_accounts_info and
 * union_game_pay. Before the class runs, a data-sync server is started from stubs/DataSync.java on
 * the port of coresync.userURL, unless something already listens there, and it is stopped
 * afterwards. Each test first deletes the accounts from FIRST upward, so the run starts from a
 * known local maximum.
 */
package com.k3k.unplat.service;

import static org.junit.Assert.assertEquals;

import com.k3k.unplat.ControllerTestBase;
import com.k3k.unplat.utils.AppConfig;

import java.io.File;
import java.net.Socket;
import java.net.URI;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The sync run of the bean the Spring XML schedules, against the data-sync stand-in stubs/DataSync.java (started
 * here when .ci/run has not started it). The stand-in holds the accounts 1900000001..1900000003.
 */
public class CoreDataSyncServiceTest extends ControllerTestBase {

	/**
	 * The first of the three account ids the sync server serves.
	 */
	private static final int FIRST = 1900000001;

	/**
	 * Set only when this class started the server process, so stopStandIn leaves a server started
	 * elsewhere running.
	 */
	private static Process stub;

	@Autowired
	private CoreDataSyncService coreDataSyncService;

	@BeforeClass
	public static void standIn() throws Exception {
		URI url = URI.create(AppConfig.getValue("coresync.userURL"));
		if (listening(url)) {
			return;
		}
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// Launches the single-file source with the running JVM's own java binary and passes it the
		// port; inheritIO sends its output to the test console.
		stub = new ProcessBuilder(java, "stubs/DataSync.java", String.valueOf(url.getPort())).inheritIO().start();
		// Polls every 500 ms up to 120 times, about a minute, until the port accepts a connection.
		// If it never does, the loop simply ends and the tests proceed.
		for (int i = 0; i < 120 && !listening(url); i++) {
			Thread.sleep(500);
		}
	}

	@AfterClass
	public static void stopStandIn() {
		if (stub != null) {
			stub.destroy();
		}
	}

	@Test
	public void runInsertsTheNewAccountsOnceAndFillsTheChildUnion() {
		jdbcTemplate.update("DELETE FROM qp_accounts.reg_accounts_info WHERE UserID >= ?", FIRST);
		// Puts -9 in the first account's child union so that the run must be seen writing 5 over
		// it.
		jdbcTemplate.update("UPDATE mb_appitfservice.union_game_pay SET CHILD_UNION_ID = -9 WHERE USER_ID = ?", FIRST);

		coreDataSyncService.synchronizeData();

		// All three accounts must arrive, and the first account's fields must match what the
		// server sends, with RegTimerID as the integer 20160601.
		assertEquals(3, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qp_accounts.reg_accounts_info WHERE UserID >= ?", FIRST));
		Map<String, Object> first = jdbcTemplate.queryForMap("SELECT * FROM qp_accounts.reg_accounts_info WHERE UserID = ?", FIRST);
		assertEquals("sync01", first.get("Account"));
		assertEquals("58.32.1.10", first.get("RegIP"));
		assertEquals(20160601, first.get("RegTimerID"));
		assertEquals("2016-06-01 10:20:00", jdbcTemplate.queryForObject("SELECT DATE_FORMAT(RegTimer, '%Y-%m-%d %H:%i:%s') FROM qp_accounts.reg_accounts_info WHERE UserID = ?", String.class, FIRST));
		assertEquals(5, first.get("ChindUnionID"));
		// a garbled machine serial is stored as ''
		assertEquals("", jdbcTemplate.queryForObject("SELECT MachineSerial FROM qp_accounts.reg_accounts_info WHERE UserID = ?", String.class, FIRST + 2));
		// The pay row's CHILD_UNION_ID must now hold 5, the same value as the account's
		// ChindUnionID.
		assertEquals(5, jdbcTemplate.queryForInt("SELECT CHILD_UNION_ID FROM mb_appitfservice.union_game_pay WHERE USER_ID = ?", FIRST));

		int total = jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qp_accounts.reg_accounts_info");
		// A second run must add nothing, because no account lies above the new local maximum.
		coreDataSyncService.synchronizeData();
		assertEquals(total, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qp_accounts.reg_accounts_info"));
	}

	@Test
	public void runAsksOnlyForTheAccountsAboveTheLocalMaximum() {
		jdbcTemplate.update("DELETE FROM qp_accounts.reg_accounts_info WHERE UserID >= ?", FIRST);
		// A bare row holding only UserID and Account is enough to set the local maximum, and its
		// Account must come through the run unchanged.
		jdbcTemplate.update("INSERT INTO qp_accounts.reg_accounts_info (UserID, Account) VALUES (?, 'kept')", FIRST + 1);

		coreDataSyncService.synchronizeData();

		// FIRST is below the local maximum FIRST+1, so it is not asked for; FIRST+2 is
		assertEquals(0, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qp_accounts.reg_accounts_info WHERE UserID = ?", FIRST));
		assertEquals("kept", jdbcTemplate.queryForObject("SELECT Account FROM qp_accounts.reg_accounts_info WHERE UserID = ?", String.class, FIRST + 1));
		assertEquals(1, jdbcTemplate.queryForInt("SELECT COUNT(*) FROM qp_accounts.reg_accounts_info WHERE UserID = ?", FIRST + 2));
	}

	/**
	 * Treats any successful connect as listening and any exception, such as a refused connection
	 * or an unknown host, as not; the socket is closed right away.
	 */
	private static boolean listening(URI url) {
		try (Socket s = new Socket(url.getHost(), url.getPort())) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
