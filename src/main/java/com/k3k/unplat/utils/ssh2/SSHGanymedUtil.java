/*
 * Wraps one password-authenticated SSH connection from the Ganymed library, used to run a command
 * and to copy a file back by SCP. The constructors only store host, port, credentials and an
 * optional task id. login opens and authenticates the connection field, and execCommand and
 * downloadFile both reuse that field, so login must succeed first. closeConnection ends the
 * connection, and the task id appears only in log lines.
 */
package com.k3k.unplat.utils.ssh2;

import ch.ethz.ssh2.Connection;
import ch.ethz.ssh2.SCPClient;
import ch.ethz.ssh2.Session;
import ch.ethz.ssh2.StreamGobbler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * Ganymed-SSH SSH2Util Provides useful operations for establishing ssh
 * connection and exec command and executing batch process
 * 
 * 
 */
public final class SSHGanymedUtil {

	private final static Log logger = LogFactory
			.getLog(SSHGanymedUtil.class);

	/**
	 * Set only by login; it is null until then and is closed again if login fails.
	 */
	private Connection connection;

	private String hostname;

	private int port;

	private String username;

	private String password;

	private long taskId;

	public SSHGanymedUtil(String _hostname, int _port, String _username,
			 String _password) {
		this.hostname = _hostname;
		this.port = _port;
		this.username = _username;
		this.password = _password;
	}

	public SSHGanymedUtil(String _hostname, int _port, String _username,
			String _password, Long id) {
		
		this(_hostname,_port,_username,_password);
		
		// With the four-argument constructor the field keeps its default of 0.
		this.taskId = id;

	}
	
	public void login() throws Exception {
		
		logger.info("start task id is " + this.taskId);
		this.connection = new Connection(this.hostname, this.port);
		try {
			
			this.connection.connect();
			boolean isAuthenticated = this.connection
					.authenticateWithPassword(this.username, this.password);
			logger.info("isAuthenticated = " + isAuthenticated);
			if (isAuthenticated == false)
				throw new IOException("Authentication failed.");

		} catch (Exception e) {
			
			logger.error(e.getMessage(),e);
			
			// Any failure, including a connect error rather than bad credentials, reaches the
			// caller as the same UserOrPasswordError message; the real cause is only logged.
			this.connection.close();
			
			throw new Exception("UserOrPasswordError");
			
		}
		
	}

	public String execCommand(String command) {
		logger.info("start execCommand");
		StringBuilder sb = new StringBuilder(256);
		Session sess = null;
		try {
			sess = this.connection.openSession();
			// Asks for an 80x24 vt100 pseudo-terminal before the command starts.
			sess.requestPTY("vt100", 80, 24, 640, 480, null);
			Thread.sleep(1000);
			sess.execCommand(command);

			long start = System.currentTimeMillis();

			// StreamGobbler buffers the remote stdout so the read loop below does not stall the
			// SSH channel.
			InputStream stdout = new StreamGobbler(sess.getStdout());
			// Read the whole output
			BufferedReader br = new BufferedReader(new InputStreamReader(stdout));
			char[] arr = new char[512];
			int idx, i = 0;
			// Stops at end of stream or once 5 seconds have passed since the command began. The
			// clock is checked only after a read returns, so a blocking read can overrun it, and
			// output arriving after the cutoff is dropped.
			while ((idx = br.read(arr, 0, arr.length)) >= 0 && System.currentTimeMillis()-start<=5*1000) {
				sb.append(new String(arr, 0, idx));
				// Counts 512-character chunks; the count is used only in the log line below.
				i++;
			}

			logger.info("ExitCode: " + sess.getExitStatus()
					+ ",i = " + i);
		} catch (Throwable e) {
			logger.error(e.getMessage(),e);
			// Every failure, checked or not, reaches the caller as an unchecked RuntimeException
			// after logging.
			throw new RuntimeException(e.getMessage(), e);
		} finally {
			// sess is still null only if openSession itself threw.
			if (sess != null) {
				sess.close();
			}
		}
		return sb.toString();
	}

	/**
	 * 
	 * @param remoteFile
	 *            远程linux文件路径 例如：/opt/log/nohup_err.log
	 * @param localTargetDirectory
	 *            本地存放目录
	 */
	public void downloadFile(String remoteFile, String localTargetDirectory) {
		try {
			SCPClient scpClient = this.connection.createSCPClient();
			// Copies the remote file into the local directory over the already authenticated
			// connection.
			scpClient.get(remoteFile, localTargetDirectory);
		} catch (Exception e) {
			System.out.println("获取ssh下载客户端失败!");
			e.printStackTrace();
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/**
	 * close connection
	 */
	public void closeConnection() {
		
		logger.info("end task id is " + this.taskId + " disconnet");
		
		// Covers the case where login was never called.
		if (this.connection!=null) {
			this.connection.close();
		}
	}

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Manual demo of the required call order: login, execCommand, then closeConnection.
	 */
	public static void main(String[] args) {
		SSHGanymedUtil sshUtil = new SSHGanymedUtil("192.168.0.43", 22,
				"builder", "<password>");
		try {
			sshUtil.login();
			String reponseStr = sshUtil.execCommand("python /Users/builder/autobuild.py");
			
			sshUtil.closeConnection();
			
			logger.info(reponseStr);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
