/*
 * A marker interface with no methods; DatabaseRecordProcessor implements it.
 */
package database;

public interface RecordProcessor {
}
