/*
 * Holds a tag number and a length, and parses the object through the StreamParser only when asked.
 * load passes IOException on to the caller. getLoadedObject rethrows it as ParsingException,
 * keeping only the message. Nothing is cached, so each call reads from the parser again.
 */
package asn1;

import java.io.IOException;

class DeferredObject implements Encodable, Loadable {
    final StreamParser factory;
    final int length;
    final int tagNo;

    DeferredObject(int tagNo, int length, StreamParser factory) {
        this.tagNo = tagNo;
        this.length = length;
        this.factory = factory;
    }

    @Override
    public Primitive getLoadedObject() {
        try {
            return load();
        } catch (IOException e) {
            throw new ParsingException(e.getMessage());
        }
    }

    @Override
    public Primitive load() throws IOException {
        return this.factory.readObject(this.tagNo, this.length);
    }
}
