/*
 * A request body whose bytes are already held in an okio Buffer, so length and content come from
 * that buffer and only the media type comes from the wrapped delegate.
 */
package glance.internal.sdk.transport.rest;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;

public final class BufferedRequestBody extends RequestBody {

	public final RequestBody delegate;
	public final Buffer buffer;

	public BufferedRequestBody(RequestBody delegate, Buffer buffer) {
		this.delegate = delegate;
		this.buffer = buffer;
	}

	@Override
	public long contentLength() {
		return buffer.size();
	}

	@Override
	public MediaType contentType() {
		return delegate.contentType();
	}

	@Override
	public void writeTo(BufferedSink sink) throws IOException {
		// snapshot() copies the bytes without draining the buffer, so the body can be written
		// again on a retry.
		sink.write(buffer.snapshot());
	}
}
