/*
 * Exercises the network module end to end against one admin console server, started on a free port
 * before any test runs. Tests reach it through send and cmd, which wrap ClientUtils.transfer, and
 * use its text commands to start and stop echo servers; all of these share ServerManager state, so
 * the console itself appears in every ServerState listing. Other tests check ClientThread
 * bookkeeping under concurrent add and remove, IOUtils line and stream reading, and the transfer
 * statuses. The last test checks AdminCmd and AdminConsole by redirecting System.out and
 * System.in.
 */
package com.belvalin.wsscclib.network;

import static org.junit.Assert.*;

import com.belvalin.wsscclib.network.client.ClientUtils;
import com.belvalin.wsscclib.network.client.SocketCallback;
import com.belvalin.wsscclib.network.client.SocketPhase;
import com.belvalin.wsscclib.network.client.SocketResult;
import com.belvalin.wsscclib.network.client.SocketStatus;
import com.belvalin.wsscclib.network.server.ClientThread;
import com.belvalin.wsscclib.network.server.ServerManager;
import com.belvalin.wsscclib.network.server.console.AdminCmd;
import com.belvalin.wsscclib.network.server.console.AdminConsole;
import com.belvalin.wsscclib.network.util.IOUtils;

import java.io.*;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

public class NetworkTest {
	/**
	 * Port of the console started in start(); every cmd call goes to it.
	 */
	static int console;

	static int freePort() throws IOException {
		ServerSocket s = new ServerSocket(0);
		s.close();
		// A ServerSocket bound before close still reports its port, so this returns a port that
		// was free when bound.
		return s.getLocalPort();
	}

	@BeforeClass
	public static void start() throws IOException {
		console = freePort();
		ServerManager.startConsole(console);
	}

	/** sends one line and collects the reply lines, as AdminCmd does */
	static SocketResult<String> send(int port, final String line, int transferMs) throws IOException {
		return ClientUtils.transfer("localhost", port, 2000, transferMs, new SocketCallback<String>() {
			// Writes one line, then appends each reply line plus '\n' until readLines returns.
			public String callback(Socket socket, InputStream in, OutputStream out) throws IOException {
				IOUtils.writeLine(out, line);
				final StringBuilder reply = new StringBuilder();
				IOUtils.readLines(in, new IOUtils.DataArrivalCallback() {
					public boolean dataArrival(String data) {
						reply.append(data).append('\n');
						return false;
					}
				});
				return reply.toString();
			}
		});
	}

	static String cmd(String line) throws IOException {
		SocketResult<String> r = send(console, line, 5000);
		// Any status other than SUCCESS fails the test; trim drops the final newline, so a reply
		// of "Server c1 start\n" compares equal to "Server c1 start".
		assertEquals(SocketStatus.SUCCESS, r.getStatus());
		return r.getResult().trim();
	}

	@Test
	public void consoleCommandsAndErrors() throws IOException {
		int port = freePort();
		// c2 fails because c1 already holds that port, and a name is rejected before its port is
		// tried.
		assertEquals("Server c1 start", cmd("StartServer c1 echoServer " + port));
		assertEquals("端口绑定失败", cmd("StartServer c2 echoServer " + port));
		assertEquals("StartServer命令失败:服务名c1已存在", cmd("StartServer c1 echoServer " + freePort()));
		assertEquals("StartServer命令失败:不存在类型为nosuch服务", cmd("StartServer x nosuch " + freePort()));
		assertEquals("StartServer命令失败:缺少参数,参数:服务名 服务类型 侦听端口", cmd("StartServer x echoServer"));
		// ServerState rows are name, type and port joined by tabs; c2 is absent because its bind
		// failed.
		String state = cmd("ServerState");
		assertTrue(state, state.contains("console\t" + ServerManager.CONSOLE_TYPE + "\t" + console));
		assertTrue(state, state.contains("c1\techoServer\t" + port));
		assertFalse(state, state.contains("c2"));
		assertEquals("Server c1 stopped", cmd("StopServer c1"));
		assertEquals("StopServer命令失败:不存在名为c1的服务", cmd("StopServer c1"));
		assertEquals("StopServer命令失败:缺少参数,参数:服务名", cmd("StopServer"));
		assertEquals("命令 Foo 不存在", cmd("Foo"));
	}

	@Test
	public void echoServerAndStopWithLiveConnections() throws Exception {
		int port = freePort();
		assertEquals("Server e1 start", cmd("StartServer e1 echoServer " + port));
		Socket client = new Socket("localhost", port);
		client.setSoTimeout(3000);
		OutputStream out = client.getOutputStream();
		// Two lines in one write; the server must answer each separately.
		out.write("a\nb\n".getBytes());
		out.flush();
		BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
		assertEquals("server echoed", in.readLine());
		assertEquals("server echoed", in.readLine());
		IOUtils.writeLine(out, "quit");
		// After "quit" the server closes the connection, so readLine sees end of stream.
		assertNull(in.readLine());
		client.close();

		Socket[] idle = new Socket[3];
		for (int i = 0; i < idle.length; i++) {
			idle[i] = new Socket("localhost", port);
			idle[i].setSoTimeout(3000);
		}
		// Gives the server time to accept the three idle connections before the stop.
		Thread.sleep(300);
		assertEquals("Server e1 stopped", cmd("StopServer e1"));
		for (Socket s : idle) {
			// -1 shows the server closed each idle connection; the 3000 ms timeout turns a hang
			// into a failure.
			assertEquals("closed by the server", -1, s.getInputStream().read());
			s.close();
		}
	}

	@Test
	public void clientThreadsComeAndGoTogether() throws Exception {
		// client threads remove themselves while the accept thread adds new ones
		final ServerManager.ServerInfo info = new ServerManager.ServerInfo("t", "echoServer", null, new Date());
		// The final count of 2000 only holds if each ClientThread constructor adds itself to
		// info.clientThreads.
		final ClientThread[] ended = new ClientThread[8000];
		for (int i = 0; i < ended.length; i++) {
			ended[i] = new ClientThread(info, null, null);
		}
		Thread[] removers = new Thread[4];
		for (int i = 0; i < removers.length; i++) {
			final int first = i;
			removers[i] = new Thread() {
				public void run() {
					// Remover i takes indices i, i+4, i+8 and so on, so the four threads cover all
					// 8000 exactly once, 2000 each.
					for (int j = first; j < ended.length; j += 4) {
						info.clientThreads.remove(ended[j]);
					}
				}
			};
			removers[i].start();
		}
		// Adds 2000 threads while removals run, so additions and removals race on the same
		// collection.
		for (int i = 0; i < 2000; i++) {
			new ClientThread(info, null, null);
		}
		for (Thread t : removers) {
			t.join();
		}
		assertEquals(2000, info.clientThreads.size());
		for (ClientThread t : ended) {
			assertFalse(info.clientThreads.contains(t));
		}
	}

	@Test
	public void ioUtilsReadWholeLinesAndStreams() throws IOException {
		// readLine must strip both CRLF and LF endings and return null at end of stream.
		InputStream lines = new ByteArrayInputStream("a\r\nb\n".getBytes());
		assertEquals("a", IOUtils.readLine(lines));
		assertEquals("b", IOUtils.readLine(lines));
		assertNull(IOUtils.readLine(lines));
		// The text arrives as two streams in sequence, so readInputStream must keep reading past
		// the first one.
		InputStream chunks = new SequenceInputStream(new ByteArrayInputStream("part1,".getBytes()),
				new ByteArrayInputStream("part2".getBytes()));
		assertEquals("part1,part2", IOUtils.readInputStream(chunks));
	}

	@Test
	public void transferStatuses() throws Exception {
		// Nothing listens on a port freed this way, so the connection fails in the CONNECT phase.
		SocketResult<String> closed = send(freePort(), "x", 1000);
		assertEquals(SocketStatus.NO_SUCH_SERVICE, closed.getStatus());
		assertEquals(SocketPhase.CONNECT, closed.getPhase());

		// This socket completes connections but never replies, so reading outlasts the 500 ms
		// limit and ends as TIMEOUT in TRANSFER.
		ServerSocket silent = new ServerSocket(0);
		try {
			SocketResult<String> r = send(silent.getLocalPort(), "x", 500);
			assertEquals(SocketStatus.TIMEOUT, r.getStatus());
			assertEquals(SocketPhase.TRANSFER, r.getPhase());
		} finally {
			silent.close();
		}
	}

	@Test
	public void adminCmdAndConsole() throws Exception {
		// Both AdminCmd and AdminConsole use the process stdio; the finally block restores it for
		// later tests.
		PrintStream stdout = System.out;
		InputStream stdin = System.in;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			AdminCmd.main(new String[] { "-p", "" + console, "ServerState" });
			AdminCmd.main(new String[] { "-p", "" + freePort(), "ServerState" });
			// After "quit" the console must stop reading, so the trailing ServerState produces no
			// output.
			System.setIn(new ByteArrayInputStream("help\n\nFoo\nquit\nServerState\n".getBytes()));
			AdminConsole.main(new String[] { "" + console });
		} finally {
			System.setOut(stdout);
			System.setIn(stdin);
		}
		String out = buf.toString();
		assertTrue(out, out.startsWith("console\t"));
		// The failing AdminCmd prints only its port message, with no success line before it.
		assertTrue(out, out.contains("\n命令发送成功\n端口未侦听\n===============欢迎进入管理控制台===============\n"));
		// The blank input line adds nothing, and the unknown command's error is the last output.
		assertTrue(out, out.endsWith("ServerState 显示服务列表\n命令 Foo 不存在\n"));
	}
}
