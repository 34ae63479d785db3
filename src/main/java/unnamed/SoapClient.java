/*
 * Posts a request, turned into JSON by Gson, to the one URL given at construction, over an OkHttp
 * client with 30-second connect and read timeouts. The status code and body text go to the
 * caller's parser, whose result is returned. I/O and argument failures come back as
 * ServiceException with their message.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import sf.ServiceException;

/**
 * Sends a request to one of the app's servers (its body as JSON) and hands the answer to a parser.
 */
public class SoapClient {

	private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

	private final String url;
	private final OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
			.readTimeout(30, TimeUnit.SECONDS).build();

	public SoapClient(final String url) {
		this.url = url;
	}

	public FeedbackResult send(final FeedbackRequest request, final ResponseParser parser) throws ServiceException {
		try {
			final Request httpRequest = new Request.Builder().url(url)
					.post(RequestBody.create(new Gson().toJson(request), JSON)).build();
			try (Response response = client.newCall(httpRequest).execute()) {
				// try-with-resources closes the response after parsing; an absent body reaches the
				// parser as "".
				return parser.parse(response.code(), response.body() == null ? "" : response.body().string());
			}
		} catch (IOException | IllegalArgumentException e) {
			throw new ServiceException(e.getMessage());
		}
	}
}
