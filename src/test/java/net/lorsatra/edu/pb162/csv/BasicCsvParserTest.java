/*
 * Checks the default parser on list and map reading, whole-file reading and a missing file, and a
 * custom dialect, writing each input to a temporary file.
 */
package net.lorsatra.edu.pb162.csv;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.Test;

public class BasicCsvParserTest {
    private final CsvParser parser = new BasicCsvParser();

    private static Path csv(String text) throws Exception {
        // Files go in the target directory, which must already exist, and are encoded as
        // ISO-8859-1.
        return Files.writeString(Files.createTempFile(Path.of("target"), null, null), text, ISO_8859_1);
    }

    @Test
    public void opensRecordsAsLists() throws Exception {
        try (var csv = parser.open(csv("a,\"b,c\",\"d\"\"e\",,"))) {
            assertEquals(List.of("a", "b,c", "d\"e", "", ""), csv.read().get());
            assertEquals(Optional.empty(), csv.read());
        }
    }

    @Test
    public void opensRecordsAsMaps() throws Exception {
        // The short line lacks a value and the long one has an extra field; both keep only the
        // paired header names.
        try (var csv = parser.openWithHeader(csv("k,v\n1\n2,3,4"))) {
            assertEquals("{k=1}", csv.read().get().toString());
            assertEquals("{k=2, v=3}", csv.read().get().toString());
        }
    }

    @Test
    public void readsWholeFiles() throws Exception {
        assertEquals(List.of(Map.of("h", "v")), parser.readAllWithHeader(csv("h\nv\n")));
        // An empty file has no header and no records.
        assertEquals(List.of(), parser.readAllWithHeader(csv("")));
        assertThrows(NoSuchFileException.class, () -> parser.readAll(Path.of("missing.csv")));
    }

    @Test
    public void readsOwnDialect() throws Exception {
        CsvParser dialect = new BasicCsvParser(';', '\'', ISO_8859_1);
        // The quoted field keeps its semicolon, and the accented letter survives because the file
        // and the parser use the same charset.
        assertEquals(List.of(List.of("a;b", "\u00e9")), dialect.readAll(csv("'a;b';\u00e9")));
    }
}
