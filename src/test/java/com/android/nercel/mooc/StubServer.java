/*
 * A JUnit rule that starts a CourseServer on the given data file before the tests and stops it
 * afterwards. While the server runs, its origin is kept in the "mooc.server" system property. By
 * default it uses stubs/data/courses.json.
 */
package com.android.nercel.mooc;

import org.junit.rules.ExternalResource;

import stubs.CourseServer;

public class StubServer extends ExternalResource {

	private final String dataFile;
	private CourseServer server;

	public StubServer() {
		this("stubs/data/courses.json");
	}

	public StubServer(String dataFile) {
		this.dataFile = dataFile;
	}

	@Override
	protected void before() throws Throwable {
		server = CourseServer.start(dataFile, 0);
		System.setProperty("mooc.server", server.origin());
	}

	@Override
	protected void after() {
		server.stop();
		System.clearProperty("mooc.server");
	}
}
