package net.eldalix.bedwars.mysql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The database connection behind Main.m; errors are printed, not thrown, since callers use update
 * and query without try.
 */
public class MySQL {

	private Connection con;

	public MySQL(String host, String database, String user, String password) {
		try {
			// The port is fixed at 3306. If connecting fails, con stays null, and update and query
			// then throw NullPointerException, which their SQLException catches do not cover.
			con = DriverManager.getConnection("jdbc:mysql://" + host + ":3306/" + database, user, password);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void update(String qry) {
		// Try-with-resources closes the statement after every update.
		try (Statement st = con.createStatement()) {
			st.executeUpdate(qry);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The statement stays open with its result; null on error.
	 */
	public ResultSet query(String qry) {
		try {
			return con.createStatement().executeQuery(qry);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
}
