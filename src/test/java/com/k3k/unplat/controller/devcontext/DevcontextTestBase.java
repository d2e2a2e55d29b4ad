package com.k3k.unplat.controller.devcontext;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.k3k.unplat.ControllerTestBase;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** Grid and upload requests of the devcontext screens. */
public abstract class DevcontextTestBase extends ControllerTestBase {

	/** A POST of the logged-in session with the DataTables paging parameters. */
	protected MockHttpServletRequestBuilder page(String url, int start, int length) {
		return as(post(url)).param("iDisplayStart", String.valueOf(start)).param("iDisplayLength", String.valueOf(length))
				.param("sEcho", "7");
	}

	/**
	 * A multipart/form-data POST whose body the program's own multipartResolver parses, as a browser's form sends it:
	 * fields as name/value pairs, then a file field (skipped when fileField is null).
	 */
	protected MockHttpServletRequestBuilder upload(String url, String fileField, String... fields) throws Exception {
		String b = "----devcontext";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < fields.length; i += 2) {
			out.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n" + fields[i + 1] + "\r\n")
					.getBytes(StandardCharsets.UTF_8));
		}
		if (fileField != null) {
			out.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + fileField + "\"; filename=\"icon.png\"\r\n"
					+ "Content-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 26, '\n', 1, 2, 3 });
			out.write("\r\n".getBytes(StandardCharsets.UTF_8));
		}
		out.write(("--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8));
		return as(post(url)).contentType(MediaType.parseMediaType("multipart/form-data; boundary=" + b)).content(out.toByteArray());
	}

	protected int id(String sql, Object... args) {
		return jdbcTemplate.queryForInt(sql, args);
	}
}
