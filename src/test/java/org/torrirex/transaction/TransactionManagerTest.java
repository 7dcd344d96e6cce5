/*
 * Tests DefaultTransactionManager against an in-memory Derby database that holds one table, whose
 * UNIQUE check is deferred until commit. Rows are written through the connection bound to the
 * manager's current transaction, and they are counted through a separate connection taken from the
 * data source, so each assertion on the count checks what was committed. The tests cover commit
 * and rollback through execute, a commit the database refuses, a transaction timeout, a
 * REQUIRES_NEW transaction inside an outer one, and the errors raised for wrong propagation or a
 * repeated completion.
 */
package org.torrirex.transaction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.derby.jdbc.EmbeddedDataSource;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TransactionManagerTest {

    private EmbeddedDataSource dataSource;
    private DefaultTransactionManager manager;

    @BeforeEach
    void createTable() throws SQLException {
        dataSource = new EmbeddedDataSource();
        dataSource.setDatabaseName("memory:transactions");
        dataSource.setCreateDatabase("create");
        try (Connection connection = dataSource.getConnection(); Statement statement = connection.createStatement()) {
            // INITIALLY DEFERRED lets a duplicate name be inserted and makes the commit fail,
            // which the refused-commit test needs.
            statement.execute("CREATE TABLE items (name VARCHAR(20) UNIQUE INITIALLY DEFERRED)");
        } catch (SQLException exists) {
            try (Connection connection = dataSource.getConnection(); Statement statement = connection.createStatement()) {
                statement.execute("DELETE FROM items");
            }
        }
        manager = new DefaultTransactionManager(dataSource);
    }

    private void insert(String name) {
        // Only the statement is closed, because the connection belongs to the manager's active
        // transaction.
        try (Statement statement = manager.getConnection().createStatement()) {
            statement.execute("INSERT INTO items VALUES ('" + name + "')");
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    private int count() throws SQLException {
        try (Connection connection = dataSource.getConnection(); Statement statement = connection.createStatement();
                ResultSet result = statement.executeQuery("SELECT COUNT(*) FROM items")) {
            result.next();
            return result.getInt(1);
        }
    }

    @Test
    void executeCommitsOrRollsBack() throws SQLException {
        // execute commits and then returns the callback's value, so "a" is counted.
        assertEquals("done", manager.execute(status -> { insert("a"); return "done"; }));
        assertEquals(1, count());
        IllegalStateException failure = new IllegalStateException("boom");
        // The callback's exception comes back as the cause of a TransactionException, and the
        // insert of "b" is undone, so the count stays 1.
        TransactionException error = assertThrows(TransactionException.class,
                () -> manager.execute(status -> { insert("b"); throw failure; }));
        assertSame(failure, error.getCause());
        assertEquals(1, count());
        // After completion no connection is bound any more.
        assertNull(manager.getConnection());
    }

    @Test
    void refusedCommitRollsBackWithTheDatabaseCause() throws SQLException {
        TransactionException error = assertThrows(TransactionException.class,
                () -> manager.execute(status -> { insert("twin"); insert("twin"); return null; }));
        assertTrue(error.getCause() instanceof TransactionException);
        assertTrue(error.getCause().getCause() instanceof SQLException);
        assertNull(manager.getConnection());
        assertEquals(0, count());
    }

    @Test
    void commitPastTheTimeoutRollsBack() throws Exception {
        // The timeout is 1, which the later 1300 ms sleep outlasts.
        TransactionDefinition definition = manager.newTransactionDefinition(TransactionPropagationBehavior.PROPAGATION_REQUIRED, 1);
        manager.execute(definition, status -> { insert("early"); return null; });
        Transaction late = manager.getTransaction(definition);
        insert("late");
        Thread.sleep(1300);
        // A commit after the timeout throws, and "late" is not counted; only "early" is.
        assertThrows(TransactionException.class, late::commit);
        assertEquals(1, count());
        late.rollback();
        assertNull(manager.getConnection());
    }

    @Test
    void requiresNewCommitsWhileOuterRollsBack() throws SQLException {
        Transaction outer = manager.getTransaction();
        insert("outer");
        // REQUIRES_NEW commits "inner" on its own while the outer transaction stays open.
        manager.execute(manager.newTransactionDefinition(TransactionPropagationBehavior.PROPAGATION_REQUIRES_NEW),
                status -> { insert("inner"); return null; });
        // MANDATORY joins the outer transaction, and rolling back the joined one only marks the
        // outer as rollback-only.
        Transaction joined = manager.getTransaction(TransactionPropagationBehavior.PROPAGATION_MANDATORY);
        joined.rollback();
        assertTrue(outer.getTransactionStatus().isRollbackOnly());
        // Committing a rollback-only transaction rolls it back instead, which leaves only "inner".
        outer.commit();
        assertEquals(TransactionStatus.Status.ROLLEDBACK, outer.getTransactionStatus().getStatus());
        assertEquals(1, count());
    }

    @Test
    void propagationAndCompletionErrors() {
        // MANDATORY with no active transaction throws.
        assertThrows(TransactionException.class, () -> manager.getTransaction(TransactionPropagationBehavior.PROPAGATION_MANDATORY));
        Transaction transaction = manager.newTransaction();
        // NEVER throws while the transaction begun above is still active.
        assertThrows(TransactionException.class, () -> manager.getTransaction(TransactionPropagationBehavior.PROPAGATION_NEVER));
        transaction.commit();
        // A transaction that has already been committed cannot be committed again.
        assertThrows(TransactionException.class, transaction::commit);
    }
}
