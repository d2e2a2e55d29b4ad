package com.k3k.unplat.utils.callbackapi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * 登录服务器指令接口（TCP 客户端）
 *
 * Use: new LoginServerApi(); connectionToServer(ip, port, noDelay); sendComment(cmd) once or more;
 * close().
 *
 * Wire format (what a server, or a stand-in, must speak):
 * - One TCP connection per LoginServerApi. Text is UTF-8; every message is ONE line of JSON ended by
 *   "\n" (no "\n" inside a message).
 * - Request, one line per command: a JSON object whose "cmd" member is the simple class name of the
 *   command bean (package utils.callbackapi.sender), followed by the bean's properties under their
 *   bean names; an unset Integer or String property is sent as null. For example
 *     {"cmd":"CmdAddKind","kindId":102,"typeId":1,"name":"斗地主","sort":1,"unionId":1001,"version":0}
 *   The commands and their members:
 *     CmdAddUnionConfig, CmdUpdateUnionConfig: unionID, appTitle, homePage, plazaTopAdUrl, downUrl,
 *       gameInfoUrl, roomAdUrl, gameAdUrl, shopUrl, payUrl, matchUrl, userCenterUrl
 *     CmdAddTypeUrl, CmdUpdateTypeUrl: unionId, typeId, name, url, target, sort
 *     CmdDelTypeUrl: unionId, typeId
 *     CmdAddKindUrl, CmdUpdateKindUrl: unionId, kindId, serverId, type, name, url, target, sort
 *     CmdDelKindUrl: unionId, kindId, serverId
 *     CmdAddType, CmdUpdateType: unionId, typeId, name, sort
 *     CmdDelType: unionId, typeId
 *     CmdAddKind, CmdUpdateKind: unionId, typeId, kindId, name, sort, version
 *     CmdDelKind: unionId, typeId, kindId
 *     CmdDeleteLoginCacheAccount: userID
 *     CmdSyncUserInfo: userId, type
 *   (member order inside the object carries no meaning).
 * - Reply, one line per request and in the same order: {"result":true|false,"messages":"<text>"}.
 *   A missing "result" counts as false and a missing "messages" as "".
 * - The client may send several commands on the connection, each after the reply to the one before;
 *   it closes the connection when done.
 * - The client waits CONNECT_TIMEOUT ms to connect and READ_TIMEOUT ms for each reply.
 */
public class LoginServerApi {

	private static final Log LOGGER = LogFactory.getLog(LoginServerApi.class);

	private static final int CONNECT_TIMEOUT = 5000;

	private static final int READ_TIMEOUT = 10000;

	private static final String CHARSET = "UTF-8";

	private static final ObjectMapper MAPPER = new ObjectMapper();

	private Socket socket;

	private BufferedReader reader;

	private OutputStream writer;

	/**
	 * 连接服务器
	 * @param noDelay true sends each command at once (TCP_NODELAY); it does not change the wire format
	 * @return true when connected
	 */
	public boolean connectionToServer(String ip, int port, boolean noDelay) {
		close();
		try {
			Socket s = new Socket();
			s.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT);
			s.setSoTimeout(READ_TIMEOUT);
			s.setTcpNoDelay(noDelay);
			socket = s;
			reader = new BufferedReader(new InputStreamReader(s.getInputStream(), CHARSET));
			writer = s.getOutputStream();
			return true;
		} catch (Exception e) {
			LOGGER.error("connect " + ip + ":" + port + " failed: " + e.getMessage());
			close();
			return false;
		}
	}

	/**
	 * 发送指令并等待应答
	 * @param cmd a command bean of utils.callbackapi.sender
	 * @return never null; result false with the error text when the command could not be sent or
	 *         no reply came
	 */
	public ApiResult sendComment(Object cmd) {
		if (socket == null) {
			return new ApiResult(false, "未连接服务器");
		}
		try {
			ObjectNode request = MAPPER.createObjectNode();
			request.put("cmd", cmd.getClass().getSimpleName());
			request.putAll((ObjectNode) MAPPER.valueToTree(cmd));
			String line = MAPPER.writeValueAsString(request);
			LOGGER.info("[LoginServer] >> " + line);
			writer.write((line + "\n").getBytes(CHARSET));
			writer.flush();

			String reply = reader.readLine();
			LOGGER.info("[LoginServer] << " + reply);
			if (reply == null) {
				return new ApiResult(false, "服务器无应答");
			}
			JsonNode node = MAPPER.readTree(reply);
			JsonNode messages = node.get("messages");
			return new ApiResult(node.path("result").asBoolean(false),
					(messages == null || messages.isNull()) ? "" : messages.asText());
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			close();
			return new ApiResult(false, "通讯异常:" + e.getMessage());
		}
	}

	/** 断开连接；safe to call when not connected. */
	public void close() {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				LOGGER.warn(e.getMessage());
			}
		}
		socket = null;
		reader = null;
		writer = null;
	}
}
