/*
 * Splits lines of text into fields and wraps a source in a CsvReader that applies that splitting
 * line by line. The header variants read the first line as keys and turn each later line into a
 * map. The readAll variants drain a reader into a list and then close it.
 */
package net.lorsatra.edu.pb162.csv;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.lorsatra.edu.pb162.csv.reader.CsvReader;

/**
 * CSV parser with a configurable delimiter, quoter and charset
 */
public record BasicCsvParser(char delimiter, char quoter, Charset charset) implements CsvParser {
    /**
     * Parser with the default delimiter, quoter and charset
     */
    public BasicCsvParser() {
        this(DEFAULT_DELIMITER, DEFAULT_QUOTER, DEFAULT_CHARSET);
    }

    @Override
    public CsvReader<List<String>> open(Path path) throws IOException {
        return open(Files.newInputStream(path));
    }

    @Override
    public CsvReader<List<String>> open(InputStream source) throws IOException {
        // The returned reader owns the stream: closing it closes the buffered reader, the decoder
        // and the source.
        return new CsvReader<>(new BufferedReader(new InputStreamReader(source, charset)), this::parse);
    }

    @Override
    public CsvReader<Map<String, String>> openWithHeader(Path path) throws IOException {
        return openWithHeader(Files.newInputStream(path));
    }

    @Override
    public CsvReader<Map<String, String>> openWithHeader(InputStream source) throws IOException {
        var lists = open(source);
        // The first line is consumed here as the header; an empty source gives an empty header
        // rather than failing.
        var header = lists.read().orElse(List.of());
        return new CsvReader<>(lists.reader(), line -> {
            var tokens = parse(line);
            Map<String, String> record = new LinkedHashMap<>();
            for (int i = 0; i < Math.min(header.size(), tokens.size()); i++) {
                record.put(header.get(i), tokens.get(i));
            }
            return record;
        });
    }

    @Override
    public List<List<String>> readAll(Path path) throws IOException {
        return readAll(open(path));
    }

    @Override
    public List<Map<String, String>> readAllWithHeader(Path path) throws IOException {
        return readAll(openWithHeader(path));
    }

    @Override
    public char getDelimiter() {
        return delimiter;
    }

    @Override
    public char getQuoter() {
        return quoter;
    }

    @Override
    public Charset getCharset() {
        return charset;
    }

    private static <T> List<T> readAll(CsvReader<T> csv) throws IOException {
        try (csv) {
            // lines() continues from where the reader stopped, so a header already read is not
            // returned again; try closes the source even if parsing throws.
            return csv.reader().lines().map(csv.parser()).toList();
        }
    }

    private List<String> parse(String line) {
        List<String> tokens = new ArrayList<>();
        StringBuilder token = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == quoter) {
                // A quoter that directly follows the quoter that just closed quoting is kept as a
                // literal: "d""e" opens, closes after d, appends a quote and reopens, then closes
                // after e, giving d"e.
                if (!quoted && i > 0 && line.charAt(i - 1) == quoter) {
                    token.append(c);
                }
                quoted = !quoted;
            } else if (c == delimiter && !quoted) {
                tokens.add(token.toString());
                token.setLength(0);
            } else {
                token.append(c);
            }
        }
        // The last field is always added, so a trailing delimiter yields a final empty field and
        // an empty line yields one empty field.
        tokens.add(token.toString());
        return tokens;
    }
}
