package net.lorsatra.edu.pb162.csv;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.lorsatra.edu.pb162.csv.reader.CsvReader;

/**
 * CSV parser interface for configurable parsing of {@link String} data to {@link Map} or {@link List}
 */
public interface CsvParser {
    /**
     * Default token delimiter
     */
    char DEFAULT_DELIMITER = ',';
    /**
     * Default token quoter
     */
    char DEFAULT_QUOTER = '"';
    /**
     * Default CSV file character set
     */
    Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

    /**
     * Open the CSV file on the specified ({@param path}).
     * List-based parsing is used for the record.
     * First line is considered a record, <b>not</b> a header.
     *
     * @param path The CSV file
     * @return The reader for the CSV file
     * @throws IOException if IO error occurs
     */
    CsvReader<List<String>> open(Path path) throws IOException;

    /**
     * Open the CSV file represented by the specified input stream ({@param source}).
     * List-based parsing is used for the record.
     * First line is considered a record, <b>not</b> a header.
     *
     * @param source The CSV input stream
     * @return The reader for the CSV source
     * @throws IOException if IO error occurs
     */
    CsvReader<List<String>> open(InputStream source) throws IOException;

    /**
     * Open the CSV file on the specified ({@param path}).
     * Map-based parsing is used for the record.
     * First line is considered a header.
     *
     * @param path The CSV file
     * @return The reader for the CSV file
     * @throws IOException if IO error occurs
     */
    CsvReader<Map<String, String>> openWithHeader(Path path) throws IOException;

    /**
     * Open the CSV file represented by the specified input stream ({@param source}).
     * Map-based parsing is used for the record.
     * First line is considered a header.
     *
     * @param source The CSV input stream
     * @return The reader for the CSV source
     * @throws IOException if IO error occurs
     */
    CsvReader<Map<String, String>> openWithHeader(InputStream source) throws IOException;

    /**
     * CSV records as {@link List List<List<String>>} of the given ({@param path}).
     * First line is considered a record, <b>not</b> a header.
     *
     * @param path The CSV file
     * @return List of CSV line tokens
     * @throws IOException if IO error occurs
     */
    List<List<String>> readAll(Path path) throws IOException;

    /**
     * CSV record as {@link List List<Map<String, String>>} of the given ({@param path}).
     * First line is considered a header.
     *
     * @param path The CSV file
     * @return List of Map<Header-Value>
     * @throws IOException if IO error occurs
     */
    List<Map<String, String>> readAllWithHeader(Path path) throws IOException;

    /**
     * Getter for the token delimiter
     *
     * @return The token delimiter
     */
    char getDelimiter();

    /**
     * Getter for the token quoter
     *
     * @return The token quoter
     */
    char getQuoter();

    /**
     * Getter for the character set.
     *
     * @return The charset
     */
    Charset getCharset();
}
