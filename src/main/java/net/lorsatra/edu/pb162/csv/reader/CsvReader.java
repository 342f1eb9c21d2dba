/*
 * Pairs a buffered reader with a line parser; read pulls one line at a time, and closing releases
 * the reader.
 */
package net.lorsatra.edu.pb162.csv.reader;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.util.Optional;
import java.util.function.Function;

/**
 * Reader of one CSV source that turns each line into a record with the parser
 */
public record CsvReader<T>(BufferedReader reader, Function<String, T> parser) implements Closeable {
    /**
     * Read the next record
     *
     * @return The next record, or empty at the end of the source
     * @throws IOException if IO error occurs
     */
    public Optional<T> read() throws IOException {
        // At end of input readLine returns null, so the parser is not called and the result is
        // empty.
        return Optional.ofNullable(reader.readLine()).map(parser);
    }

    @Override
    public void close() throws IOException {
        reader.close();
    }
}
