/*
 * A single factory method that hands out a RecordProcessor; the implementation decides which kind.
 */
package database;

public interface DatabaseProvider {
    RecordProcessor createProcessor();
}
