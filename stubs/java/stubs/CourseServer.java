// Stand-in for the university's course servers (port 8080 /ws/mooc/..., port 21563
// /ws/basic|resource|assignment|attach/...), which can't be had here: answers the app's
// requests from a JSON data file and the files beside it. Unknown id or missing parameter: 404.
package stubs;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class CourseServer implements HttpHandler {

	private final JSONObject data;
	private final File dir;
	private final HttpServer server;

	public static void main(String[] args) throws Exception {
		System.out.println(start(args[0], Integer.parseInt(args[1])).origin());
	}

	public static CourseServer start(String dataFile, int port) throws Exception {
		return new CourseServer(new File(dataFile).getAbsoluteFile(), port);
	}

	private CourseServer(File dataFile, int port) throws Exception {
		data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
		dir = dataFile.getParentFile();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this);
		server.start();
	}

	public String origin() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public void handle(HttpExchange ex) throws IOException {
		try {
			Map<String, String> q = new HashMap<String, String>();
			String raw = ex.getRequestURI().getRawQuery();
			for (String p : raw == null ? new String[0] : raw.split("&")) {
				int i = p.indexOf('=');
				if (i > 0)
					q.put(URLDecoder.decode(p.substring(0, i), "UTF-8"), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
			}
			Object answer = answer(ex.getRequestURI().getPath(), q, "http://" + ex.getRequestHeaders().getFirst("Host"));
			if (answer instanceof File)
				sendFile(ex, (File) answer);
			else
				send(ex, 200, answer instanceof String ? "text/plain; charset=UTF-8" : "application/json; charset=UTF-8",
						answer.toString().getBytes(StandardCharsets.UTF_8));
		} catch (NoSuchElementException e) {
			send(ex, 404, "text/plain", new byte[0]);
		} catch (Exception e) {
			send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	private Object answer(String path, Map<String, String> q, String origin) throws Exception {
		switch (path) {
		case "/ws/mooc/lesson/getUserInfo":
			return pick(find("users", "name", arg(q, "username")), "realname", "role");
		case "/ws/mooc/lesson/getSiteList": {
			String name = find("users", "name", arg(q, "username")).getString("name");
			JSONArray a = new JSONArray();
			for (JSONObject s : objects(data, "sites"))
				if (s.getJSONObject("members").has(name))
					a.put(pick(s, "id", "title", "termCode").put("userRole", s.getJSONObject("members").get(name))
							.put("iconUrl", origin + find("files", "id", s.getString("icon")).get("urlUpload")));
			return a;
		}
		case "/ws/basic/department/list": {
			JSONArray a = list(where("departments", "reignid", arg(q, "reignid")), "name", "code");
			if (a.length() == 0)
				throw new NoSuchElementException();
			return a;
		}
		case "/ws/basic/department/course/list":
			return list(where("courses", "department", find("departments", "code", arg(q, "dptcode")).getString("code")), "name", "id");
		case "/ws/basic/department/course/site/list/by-term": {
			JSONArray a = new JSONArray();
			for (JSONObject s : where("sites", "course", find("courses", "id", arg(q, "courseid")).getString("id")))
				if (s.getString("termCode").equals(arg(q, "termcode")))
					a.put(pick(s, "id").put("chiefTeacherName", find("users", "name", s.getString("chiefTeacherId")).get("realname")));
			return a;
		}
		case "/ws/basic/department/course/site/info":
			return pick(site(q, "siteid"), "title", "chiefTeacherId", "termCode");
		case "/ws/basic/department/course/site/info/with-user-relation": {
			JSONObject s = site(q, "siteid");
			find("users", "name", arg(q, "username"));
			return pick(s, "syllabusFileID", "calendarFileID").put("myTeacherList", members(s, "teacher"));
		}
		case "/ws/mooc/lesson/getStudent":
			return members(site(q, "courseid"), "student");
		case "/ws/resource/course/specialtopics":
			return list(refs(site(q, "courseid"), "topics", "folders"), "id", "title");
		case "/ws/mooc/lesson/getFolderList": {
			JSONArray a = new JSONArray();
			for (JSONObject f : refs(folder(q), "folders", "folders")) {
				int folders = refs(f, "folders", "folders").size();
				a.put(pick(f, "id", "title").put("type", folders > 0 ? 1 : 2).put("cnt", folders + refs(f, "files", "files").size()));
			}
			return new JSONObject().put("subfolder", a);
		}
		case "/ws/mooc/lesson/getFinalFolderList": {
			JSONObject f = folder(q);
			JSONArray a = new JSONArray();
			for (JSONObject s : refs(f, "folders", "folders"))
				a.put(pick(s, "id", "title").put("file", list(refs(s, "files", "files"), "id", "name")));
			return pick(f, "id").put("subfolder", a);
		}
		case "/ws/mooc/lesson/getFolderInfo":
			return pick(folder(q), "id", "title");
		case "/ws/mooc/lesson/getFileInfo":
		case "/ws/attach/file/info": {
			JSONObject f = find("files", "id", arg(q, "fileid"));
			return pick(f, "id", "name", "urlUpload", "urlPreview").put("sizeUpload", stored(f).length());
		}
		case "/ws/mooc/lesson/getMediaURL":
			return origin + find("files", "urlPreview", arg(q, "guid")).getString("urlUpload");
		case "/ws/mooc/lesson/getFile":
			return stored(find("files", "urlUpload", URI.create(arg(q, "url")).getPath()));
		case "/ws/mooc/lesson/getNotification": {
			JSONArray a = new JSONArray();
			for (JSONObject n : objects(site(q, "courseid"), "notices")) {
				JSONArray files = new JSONArray();
				for (JSONObject t : objects(n, "attachment"))
					files.put(pick(t, "fileid", "id").put("name", find("files", "id", t.getString("fileid")).get("name")));
				a.put(pick(n, "title", "publishtime", "content").put("attachment", files));
			}
			return a;
		}
		case "/ws/assignment/list":
			return list(where("assignments", "site", site(q, "courseid").getString("id")), "title", "submitCnt", "isSubmit", "beginTime", "endTime", "id");
		case "/ws/assignment/detail":
			return pick(find("assignments", "id", arg(q, "assignmentid")), "content");
		case "/ws/mooc/lesson/getDiskRoot":
			return new JSONObject().put("resFolderWrapper", listing(find("folders", "id", find("users", "name", arg(q, "username")).getString("disk"))));
		case "/ws/mooc/lesson/getSubFolder":
			return listing(folder(q));
		case "/ws/mooc/lesson/getAndroidVersion":
			return data.getString("appVersion");
		case "/ws/mooc/lesson/getAndroidURL":
			return origin + find("files", "id", data.getString("appFile")).getString("urlUpload");
		case "/ws/mooc/config/getWPSAPKURL":
			return origin + find("files", "id", data.getString("wpsFile")).getString("urlUpload");
		default:
			return stored(find("files", "urlUpload", path));
		}
	}

	private static String arg(Map<String, String> q, String name) {
		String v = q.get(name);
		if (v == null)
			throw new NoSuchElementException(name);
		return v;
	}

	private JSONObject site(Map<String, String> q, String name) throws JSONException {
		return find("sites", "id", arg(q, name));
	}

	private JSONObject folder(Map<String, String> q) throws JSONException {
		return find("folders", "id", arg(q, "folderid"));
	}

	private File stored(JSONObject file) throws JSONException {
		return new File(dir, file.getString("urlUpload"));
	}

	private JSONObject listing(JSONObject folder) throws JSONException {
		return new JSONObject().put("subfolder", list(refs(folder, "folders", "folders"), "id", "title"))
				.put("file", list(refs(folder, "files", "files"), "id", "name", "urlUpload"));
	}

	private JSONArray members(JSONObject site, String role) throws JSONException {
		JSONArray a = new JSONArray();
		JSONObject m = site.getJSONObject("members");
		for (Iterator<String> i = m.keys(); i.hasNext();) {
			String name = i.next();
			if (m.getString(name).equals(role))
				a.put(new JSONObject().put("name", find("users", "name", name).get("realname")).put("id", name));
		}
		return a;
	}

	private List<JSONObject> where(String table, String key, String value) throws JSONException {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject o : objects(data, table))
			if (value.equals(o.optString(key, null)))
				l.add(o);
		return l;
	}

	private JSONObject find(String table, String key, String value) throws JSONException {
		List<JSONObject> l = where(table, key, value);
		if (l.isEmpty())
			throw new NoSuchElementException(table + " " + value);
		return l.get(0);
	}

	private List<JSONObject> refs(JSONObject o, String key, String table) throws JSONException {
		List<JSONObject> l = new ArrayList<JSONObject>();
		JSONArray ids = o.optJSONArray(key);
		for (int i = 0; ids != null && i < ids.length(); i++)
			l.add(find(table, "id", ids.getString(i)));
		return l;
	}

	private static List<JSONObject> objects(JSONObject o, String key) throws JSONException {
		List<JSONObject> l = new ArrayList<JSONObject>();
		JSONArray a = o.optJSONArray(key);
		for (int i = 0; a != null && i < a.length(); i++)
			l.add(a.getJSONObject(i));
		return l;
	}

	private static JSONObject pick(JSONObject o, String... keys) throws JSONException {
		JSONObject r = new JSONObject();
		for (String k : keys)
			r.put(k, o.get(k));
		return r;
	}

	private static JSONArray list(List<JSONObject> l, String... keys) throws JSONException {
		JSONArray a = new JSONArray();
		for (JSONObject o : l)
			a.put(pick(o, keys));
		return a;
	}

	private static void sendFile(HttpExchange ex, File f) throws IOException {
		byte[] b = Files.readAllBytes(f.toPath());
		String range = ex.getRequestHeaders().getFirst("Range");
		if (range == null) {
			send(ex, 200, "application/octet-stream", b);
			return;
		}
		String[] r = range.substring("bytes=".length()).split("-", -1);
		int from = Integer.parseInt(r[0].trim());
		int to = r[1].trim().isEmpty() ? b.length - 1 : Math.min(Integer.parseInt(r[1].trim()), b.length - 1);
		ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
		send(ex, 206, "application/octet-stream", Arrays.copyOfRange(b, from, to + 1));
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}
}
