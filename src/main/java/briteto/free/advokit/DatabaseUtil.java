/*
 * Keeps the app's records in one SQLite database through Android's SQLiteOpenHelper. There are ten
 * tables: clients, cases, hearings, tasks, appointments with their attendees, the court, stage and
 * case-type lookup lists, and a settings table for login and lock state. onCreate builds and seeds
 * the schema, while onUpgrade and clearCases drop all ten tables and rebuild them with only the
 * seed rows. Most write methods open the writable database, turn names picked by the user into row
 * ids with lookup queries, write ContentValues and close the connection. Query methods hand back
 * open cursors that alias the row id as _id, leaving closing to the caller.
 */
package briteto.free.advokit;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Each caller builds its own helper from a Context. dbVersion feeds the helper's upgrade check, so
 * raising it runs onUpgrade on existing installs and empties every table. DB_FILEPATH is the
 * absolute path that ImportDatabase overwrites, so it has to name the file the helper opens under
 * dbName for an import to reach the live data.
 */
public class DatabaseUtil extends SQLiteOpenHelper {

	// Database Version
	public static final int dbVersion = 1;

	// Database Name
	public static final String dbName = "Advokit";

	// Database File Path and place to store
	public static String DB_FILEPATH  = "/data/data/briteto.free.advokit/databases/Advokit";

	private SQLiteDatabase db;

	// Database Table- Clients
	public static final String tblClients = "Clients";

	// Table Columns
	public static final String colCLIDClients = "idClients";
	public static final String colCLFirstName = "FirstName";
	public static final String colCLLastName = "LastName";
	public static final String colCLPhoneCell = "PhoneCell";
	public static final String colCLPhoneHome = "PhoneHomeorOffice";
	public static final String colCLAddress1 = "Address1";
	public static final String colCLAddress2 = "Address2";
	public static final String colCLCity = "City";
	public static final String colCLState = "State";
	public static final String colCLPostalCode = "PostalCode";
	public static final String colCLEmail = "EmailAddress";
	/**
	 * Holds a file path string rather than image bytes; insertClient and updateClient store their
	 * filePath argument here.
	 */
	public static final String colCLImage = "Image";

	// Database Table- Settings
	public static final String tblSettings = "Settings";

	// Table Columns
	public static final String colSEIDSettings = "idSettings";
	/**
	 * Holds the "salt:hash" text written by insertLogin, never the typed password.
	 */
	public static final String colSEPassword = "Password";
	public static final String colSELogin = "LoginName";
	public static final String colSEVersion = "Version";
	/**
	 * Starts as 0 only in the second seeded Settings row; the first row leaves it NULL.
	 */
	public static final String colSEAppRegister = "AppRegister";
	/**
	 * Starts as 0 in the first seeded Settings row, which is the row getLockState reads first.
	 */
	public static final String colLockState = "LockState";

	// Database Table- Cases
	public static final String tblCases = "Cases";

	// Table Columns
	public static final String colCAIDCases = "idCases";
	/**
	 * Stores a Clients idClients value; the names differ by one letter, so join ON clauses can use
	 * both without a table prefix.
	 */
	public static final String colCAIDClient = "idClient";
	public static final String colCACaseName = "CaseName";
	/**
	 * Shares the name idCourt with the Court key and the Hearings column, and holds the court id
	 * found by name, not the court name.
	 */
	public static final String colCACourt = "idCourt";
	public static final String colCACaseNumber = "CaseNumber";
	/**
	 * The same text as colCsCaseType, but in Cases it stores the case type's numeric _id rather
	 * than its name.
	 */
	public static final String colCACaseTypeId = "CaseType";
	public static final String colCAOpposition = "Opposition";
	/**
	 * Matched by getCases and the join queries with LIKE against 'Open', 'Closed' or '%'; the
	 * seeded placeholder case leaves it NULL.
	 */
	public static final String colCACaseStatus = "CaseStatus";
	public static final String colCACaseDetails = "CaseDetails";
	public static final String colCAFilingDate = "FilingDate";
	public static final String colCAUnderActs = "CaseUnderActs";
	public static final String colCAUnderSections = "CaseUnderSections";
	public static final String colCAClientType = "ClientType";

	// Database Table- Case Types
	public static final String tblCaseType = "CaseTypes";

	// Table Columns
	public static final String _idCaseType = "_id";
	public static final String colCsCaseType = "CaseType";

	// Database Table- Tasks
	public static final String tblTasks = "Tasks";

	// Table Columns
	public static final String colTAIDTasks = "idTasks";
	/**
	 * Same text as the Cases primary key column, holding the case id; deleteCase and deleteClient
	 * remove tasks through it.
	 */
	public static final String colTAIDCases = "idCases";
	public static final String colTATaskName = "TaskName";
	/**
	 * A yyyy-MM-dd string that getTasks compares as text against today's date.
	 */
	public static final String colTATaskDue = "TaskDue";
	public static final String colTATaskTime = "TaskTime";
	public static final String colTATaskDetail = "TaskDetail";
	/**
	 * getTasks shows only rows matching 'Open' here, except on its "all" tab.
	 */
	public static final String colTAStatus = "Status";

	// Database Table- Court
	public static final String tblCourt = "Court";

	// Table Columns
	public static final String colCTidCourt = "idCourt";
	/**
	 * Looked up by exact name in insertCase, updateCase and the hearing methods; no constraint
	 * keeps names unique.
	 */
	public static final String colCTCourtType = "CourtType";

	// Database Table- Stage
	public static final String tblStage = "Stage";

	// Table Columns
	public static final String colSTidStage = "idStage";
	public static final String colSTStageType = "StageType";

	// Database Table- Hearings
	public static final String tblHearings = "Hearings";

	// Table Columns
	public static final String colHEidHearings = "idHearings";
	/**
	 * Singular idCase, unlike the Cases key idCases, so SearchStages can join on it without
	 * qualifying either side.
	 */
	public static final String colHEidCase = "idCase";
	/**
	 * Stored as yyyy-MM-dd text so that string comparison in getHearings orders it like a date.
	 */
	public static final String colHEHearingDate = "HearingDate";
	public static final String colHETime = "HearingTime";
	public static final String colHENotes = "Notes";
	public static final String colHEidCourt = "idCourt";
	public static final String colHEJudge = "Judge";
	/**
	 * Declared TEXT though it stores Stage ids; it shares its name with Stage's key, which is why
	 * SearchStages prefixes both with H. and S.
	 */
	public static final String colHEidStage = "idStage";

	// Database Table- Appointments
	public static final String tblAppointments = "Appointments";

	// Table Columns
	public static final String colAppID = "idAppointments";
	public static final String colAppTitle = "Title";
	public static final String colAppLocation = "Location";
	public static final String colAppDescription = "Description";
	/**
	 * Compared as yyyy-MM-dd text by every date tab of getAppointments.
	 */
	public static final String colAppSDate = "StartDate";
	public static final String colAppEDate = "EndDate";
	public static final String colAppSTime = "StartTime";
	public static final String colAppETime = "Endtime";
	public static final String colAppReminder = "Reminder";

	// Database Table- Attendees
	public static final String tblAttendees = "Attendees";

	// Table Columns
	public static final String colAttId = "idAttendee";
	/**
	 * Same text as the Appointments key, linking each attendee row to one appointment.
	 */
	public static final String colAttAppID = "idAppointments";
	/**
	 * One client per attendee row; insertAppt writes its whole attendee string here.
	 */
	public static final String colAttClientID = "idClient";


	/**
	 * Passes a null cursor factory and dbVersion. The file is opened or created only on the first
	 * getReadableDatabase or getWritableDatabase call, and that call runs onCreate or onUpgrade as
	 * needed.
	 */
	public DatabaseUtil(Context context) {
		super(context, dbName, null, dbVersion);
	}

	/**
	 * Statements run in order, so each seed INSERT follows the CREATE of its table. Court and
	 * CaseTypes start empty, so name lookups in insertCase and insertHearing give NULL ids until
	 * insertCourt or insertCaseType add rows.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Create Clients Table
		String CREATE_TABLE_CLIENTS = "CREATE TABLE " + tblClients + " ("
				+ colCLIDClients + " INTEGER PRIMARY KEY, " + colCLFirstName
				+ " TEXT, " + colCLLastName + " TEXT, " + colCLPhoneCell
				+ " TEXT, " + colCLPhoneHome + " TEXT, " + colCLAddress1
				+ " TEXT, " + colCLAddress2 + " TEXT, " + colCLCity + " TEXT, "
				+ colCLState + " TEXT, " + colCLPostalCode + " TEXT, "
				+ colCLEmail + " TEXT, " + colCLImage + " Text )";

		// Execute Create Clients Statement
		db.execSQL(CREATE_TABLE_CLIENTS);

		// Create Settings Table
		String CREATE_TABLE_SETTINGS = "CREATE TABLE " + tblSettings + " ("
				+ colSEIDSettings + " INTEGER PRIMARY KEY, " + colSEPassword
				+ " TEXT, " + colSELogin + " TEXT, " + colSEVersion + " REAL,"
				+ colSEAppRegister + " INTEGER, " + colLockState + " INTEGER )";

		// Execute Create Settings Statement
		db.execSQL(CREATE_TABLE_SETTINGS);

		// Creates a row in Settings Table with the lock state off
		String INSERT_SINGLE_DATA_LOCK_SETTING_STATE = "INSERT INTO "
				+ tblSettings + " (" + colLockState + ") " + "VALUES (0)";
		// Settings gets two separate rows: this one with LockState 0 and AppRegister NULL, and the
		// next with AppRegister 0 and LockState NULL. insertLockState and insertLogin update
		// without a WHERE clause, so they write both rows alike.
		db.execSQL(INSERT_SINGLE_DATA_LOCK_SETTING_STATE);

		// Creates a row in Settings Table with the app unregistered
		String INSERT_SINGLE_DATA_REGISTER_STATE = "INSERT INTO " + tblSettings
				+ " (" + colSEAppRegister + ") " + "VALUES (0)";
		// This row becomes idSettings 2 and follows the lock row, so the first row a plain
		// Settings query yields is the one whose LockState was set.
		db.execSQL(INSERT_SINGLE_DATA_REGISTER_STATE);

		// Create Cases Table
		String CREATE_TABLE_CASES = "CREATE TABLE " + tblCases + " ("
				+ colCAIDCases + " INTEGER PRIMARY KEY, " + colCACaseName
				+ " TEXT, " + colCAIDClient + " INTEGER, " + colCACourt
				+ " INTEGER, " + colCACaseNumber + " TEXT, "
				+ colCACaseTypeId + " INTEGER, " + colCAOpposition + " TEXT, "
				+ colCACaseStatus + " TEXT, " + colCACaseDetails + " TEXT, "
				+ colCAFilingDate + " TEXT, " + colCAUnderActs + " TEXT, "
				+ colCAUnderSections + " TEXT,"+ colCAClientType + " TEXT )";

		// Execute Create Cases Statement
		db.execSQL(CREATE_TABLE_CASES);

		// Creates a placeholder row in Cases Table
		String INSERT_SINGLE_DATA_CASES = "INSERT INTO " + tblCases + " ("
				+ colCACaseName + ") " + "VALUES ('--No Case--')";
		// As the first row of an empty table, the placeholder gets idCases 1. Its CaseStatus and
		// idClient stay NULL, so NULL LIKE '%' is never true and status filters skip it. The inner
		// joins on Clients drop it too, while lstCase, lstCaseNew and getCasesSelectorTasks still
		// list it.
		db.execSQL(INSERT_SINGLE_DATA_CASES);

		// Create Case Types Table
		String CREATE_TABLE_CASETYPES = "CREATE TABLE " + tblCaseType + " ("
				+ _idCaseType + " INTEGER PRIMARY KEY, " + colCsCaseType
				+ " TEXT)";

		// Execute Create Case Types Statement
		db.execSQL(CREATE_TABLE_CASETYPES);

		// Create Tasks Table
		String CREATE_TABLE_TASKS = "CREATE TABLE " + tblTasks + " ("
				+ colTAIDTasks + " INTEGER PRIMARY KEY, " + colTAIDCases
				+ " INTEGER, " + colTATaskName + " TEXT, " + colTATaskTime
				+ " TEXT, " + colTATaskDue + " TEXT, " + colTAStatus
				+ " TEXT, " + colTATaskDetail + " TEXT)";

		// Execute Create Tasks Statement
		db.execSQL(CREATE_TABLE_TASKS);

		// Create Court Table
		String CREATE_TABLE_COURT = "CREATE TABLE " + tblCourt + " ("
				+ colCTidCourt + " INTEGER PRIMARY KEY, " + colCTCourtType
				+ " TEXT)";

		// Execute Create Court Statement
		db.execSQL(CREATE_TABLE_COURT);

		// Create Stage Table
		String CREATE_TABLE_STAGE = "CREATE TABLE " + tblStage + " ("
				+ colSTidStage + " INTEGER PRIMARY KEY, " + colSTStageType
				+ " TEXT)";

		// Execute Create Stage Statement
		db.execSQL(CREATE_TABLE_STAGE);

		// Inserts a default stage type
		String INSERT_SINGLE_DATA_STAGE_TYPE1 = "INSERT INTO " + tblStage
				+ " (" + colSTStageType + ") "
				+ "VALUES ('Institution of Suit')";
		// The sixteen seeded stages get idStage 1 to 16 in insert order, so 'Institution of Suit'
		// is 1 and 'Judgment' is 16; insertHearing stores these ids after looking the name up.
		db.execSQL(INSERT_SINGLE_DATA_STAGE_TYPE1);

		// Inserts a default stage type
		String INSERT_SINGLE_DATA_STAGE_TYPE2 = "INSERT INTO " + tblStage
				+ " (" + colSTStageType + ") "
				+ "VALUES ('Issue of Summons')";
		db.execSQL(INSERT_SINGLE_DATA_STAGE_TYPE2);

		// Inserts a default stage type
		String INSERT_SINGLE_DATA_STAGE_TYPE3 = "INSERT INTO " + tblStage
				+ " (" + colSTStageType + ") "
				+ "VALUES ('Filing of Written Statement')";
		db.execSQL(INSERT_SINGLE_DATA_STAGE_TYPE3);

		// Inserts a default stage type
		String INSERT_SINGLE_DATA_STAGE_TYPE4 = "INSERT INTO " + tblStage
				+ " (" + colSTStageType + ") "
				+ "VALUES ('Examination of Parties')";
		db.execSQL(INSERT_SINGLE_DATA_STAGE_TYPE4);

		// Inserts a default stage type
		String INSERT_SINGLE_DATA_STAGE_TYPE5 = "INSERT INTO " + tblStage
				+ " (" + colSTStageType + ") "
				+ "VALUES ('Settlement of Dispute')";
		db.execSQL(INSERT_SINGLE_DATA_STAGE_TYPE5);

		// Inserts a default stage type
		String INSERT_SINGLE_DATA_STAGE_TYPE6 = "INSERT INTO " + tblStage
				+ " (" + colSTStageType + ") " + "VALUES ('Admission')";
		db.execSQL(INSERT_SINGLE_DATA_STAGE_TYPE6);

		// Inserts a default stage type
		String INSERT_SINGLE_DATA_STAGE_TYPE7 = "INSERT INTO " + tblStage
				+ " (" + colSTStageType + ") "
				+ "VALUES ('Production of Documents')";
		db.execSQL(INSERT_SINGLE_DATA_STAGE_TYPE7);

		// Inserts a default stage type
		String INSERT_SINGLE_DATA_STAGE_TYPE8 = "INSERT INTO " + tblStage
				+ " (" + colSTStageType + ") "
				+ "VALUES ('Framing of Issues')";
		db.execSQL(INSERT_SINGLE_DATA_STAGE_TYPE8);

		// Inserts a default stage type
		String INSERT_SINGLE_DATA_STAGE_TYPE9 = "INSERT INTO " + tblStage
				+ " (" + colSTStageType + ") "
				+ "VALUES ('List of Witness')";
		db.execSQL(INSERT_SINGLE_DATA_STAGE_TYPE9);

		// Inserts a default stage type
		String INSERT_SINGLE_DATA_STAGE_TYPE10 = "INSERT INTO " + tblStage
				+ " (" + colSTStageType + ") "
				+ "VALUES ('Summons to Witnesses')";
		db.execSQL(INSERT_SINGLE_DATA_STAGE_TYPE10);

		// Inserts a default stage type
		String INSERT_SINGLE_DATA_STAGE_TYPE11 = "INSERT INTO " + tblStage
				+ " (" + colSTStageType + ") "
				+ "VALUES ('Settling Date')";
		db.execSQL(INSERT_SINGLE_DATA_STAGE_TYPE11);

		// Inserts a default stage type
		String INSERT_SINGLE_DATA_STAGE_TYPE12 = "INSERT INTO " + tblStage
				+ " (" + colSTStageType + ") "
				+ "VALUES ('Evidence of Parties')";
		db.execSQL(INSERT_SINGLE_DATA_STAGE_TYPE12);

		// Inserts a default stage type
		String INSERT_SINGLE_DATA_STAGE_TYPE13 = "INSERT INTO " + tblStage
				+ " (" + colSTStageType + ") "
				+ "VALUES ('Exhibiting of Documents')";
		db.execSQL(INSERT_SINGLE_DATA_STAGE_TYPE13);

		// Inserts a default stage type
		String INSERT_SINGLE_DATA_STAGE_TYPE14 = "INSERT INTO " + tblStage
				+ " (" + colSTStageType + ") "
				+ "VALUES ('Cross-exam by parties')";
		db.execSQL(INSERT_SINGLE_DATA_STAGE_TYPE14);

		// Inserts a default stage type
		String INSERT_SINGLE_DATA_STAGE_TYPE15 = "INSERT INTO " + tblStage
				+ " (" + colSTStageType + ") "
				+ "VALUES ('Arguments')";
		db.execSQL(INSERT_SINGLE_DATA_STAGE_TYPE15);

		// Inserts a default stage type
		String INSERT_SINGLE_DATA_STAGE_TYPE16 = "INSERT INTO " + tblStage
				+ " (" + colSTStageType + ") "
				+ "VALUES ('Judgment')";
		db.execSQL(INSERT_SINGLE_DATA_STAGE_TYPE16);


		// Create Hearings Table
		String CREATE_TABLE_HEARINGS = "CREATE TABLE " + tblHearings + " ("
				+ colHEidHearings + " INTEGER PRIMARY KEY, " + colHEHearingDate
				+ " TEXT, " + colHETime + " TEXT, " + colHENotes + " TEXT, "
				+ colHEidCourt + " INTEGER, " + colHEJudge + " TEXT, "
				+ colHEidStage + " TEXT, " + colHEidCase + " INTEGER)";

		// Execute Create Hearings Statement
		db.execSQL(CREATE_TABLE_HEARINGS);

		// Create Appointments Table
		String CREATE_TABLE_APPOINTMENTS = "CREATE TABLE "
				+ tblAppointments + " (" + colAppID
				+ " INTEGER PRIMARY KEY, " + colAppTitle + " TEXT, "
				+ colAppLocation + " TEXT, " + colAppDescription + " TEXT, "
				+ colAppSDate + " TEXT, " + colAppSTime + " TEXT, "
				+ colAppEDate + " TEXT, " + colAppReminder + " INTEGER, "
				+ colAppETime + " TEXT)";

		// Execute Create Appointments Statement
		db.execSQL(CREATE_TABLE_APPOINTMENTS);

		// Create Appointments Attendee Table
		String CREATE_TABLE_ATTENDEES = "CREATE TABLE "
				+ tblAttendees + " (" + colAttId
				+ " INTEGER PRIMARY KEY, " + colAttAppID + " INTEGER, "
				+ colAttClientID + " INTEGER " + ")";

		// Execute Create Attendees Statement
		db.execSQL(CREATE_TABLE_ATTENDEES);

	}

	/**
	 * Ignores oldVersion and newVersion. Every call drops all ten tables, including Settings with
	 * its login hash and lock state, then rebuilds them through onCreate with only the seed rows.
	 * IF EXISTS lets it run even when some tables are missing.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop Older Table If Existed
		db.execSQL("DROP TABLE IF EXISTS " + tblClients);
		db.execSQL("DROP TABLE IF EXISTS " + tblCases);
		db.execSQL("DROP TABLE IF EXISTS " + tblSettings);
		db.execSQL("DROP TABLE IF EXISTS " + tblCaseType);
		db.execSQL("DROP TABLE IF EXISTS " + tblCourt);
		db.execSQL("DROP TABLE IF EXISTS " + tblHearings);
		db.execSQL("DROP TABLE IF EXISTS " + tblTasks);
		db.execSQL("DROP TABLE IF EXISTS " + tblAppointments);
		db.execSQL("DROP TABLE IF EXISTS " + tblAttendees);
		db.execSQL("DROP TABLE IF EXISTS " + tblStage);

		// Create New Table
		onCreate(db);
	}

	/**
	 * Location goes into City; Address1, Address2 and PostalCode are not set and stay NULL. The id
	 * column is left out, so SQLite assigns the next row id, one past the current largest.
	 */
	public void insertClient(String FirstName, String LastName,
			String MobileNumber, String WorkNumber, String Email,
			String Location, String State, String filePath) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(colCLFirstName, FirstName);
		values.put(colCLLastName, LastName);
		values.put(colCLPhoneCell, MobileNumber);
		values.put(colCLPhoneHome, WorkNumber);
		values.put(colCLEmail, Email);
		values.put(colCLCity, Location);
		values.put(colCLState, State);
		values.put(colCLImage, filePath);

		// Inserting Row
		db.insert(tblClients, colCLIDClients, values);

		// Closing database connection
		db.close();
	}

	/**
	 * strCourtType and strCaseType are names, not ids. Each is looked up in its table and the
	 * first matching row's id is stored; a Court row (3, 'High Court') turns 'High Court' into
	 * "3", which the INTEGER column keeps as 3. String.valueOf on a null name yields the text
	 * "null", which matches only a row literally named so. strClientID is stored as given.
	 */
	public void insertCase(String strCaseName, String strClientID,
			String strCourtType, String strCaseNumber, String strCaseType,
			String strOpposition, String strCaseStatus, String strCaseDetails,
			String strFilingDate, String strUnderActs, String strUnderSections) {

		SQLiteDatabase db = this.getWritableDatabase();

		String sqlCourtID = "SELECT " + colCTidCourt + " as _id" + ", "
				+ colCTidCourt + ", " + colCTCourtType + " FROM " + tblCourt
				+ " WHERE " + colCTCourtType + " = ?";

		String sqlCaseTypeID = "SELECT " + _idCaseType + " as _id" + ", "
				+ _idCaseType + ", " + colCsCaseType + " FROM " + tblCaseType
				+ " WHERE " + colCsCaseType + " = ?";

		Cursor courtid = db.rawQuery(sqlCourtID,
				new String[] { String.valueOf(strCourtType) });
		Cursor caseTypeid = db.rawQuery(sqlCaseTypeID,
				new String[] { String.valueOf(strCaseType) });

		courtid.moveToFirst();
		caseTypeid.moveToFirst();

		String stridCourt = null;

		// moveToFirst returns false on an empty cursor, so an unknown court name leaves stridCourt
		// null and the case is saved with no court instead of failing.
		if (courtid.moveToFirst()) {
			stridCourt = courtid.getString(courtid
					.getColumnIndex(colCTidCourt));
		}

		String stridCaseType = null;

		// Likewise a case type with no row of that name leaves CaseType NULL.
		if (caseTypeid.moveToFirst()) {
			stridCaseType = caseTypeid.getString(caseTypeid
					.getColumnIndex(_idCaseType));
		}
		// Both lookup cursors are closed before the insert because their values were already
		// copied into strings.
		courtid.close();
		caseTypeid.close();

		ContentValues values = new ContentValues();

		values.put(colCACaseName, strCaseName);
		values.put(colCAIDClient, strClientID);
		values.put(colCACourt, stridCourt);
		values.put(colCACaseNumber, strCaseNumber);
		values.put(colCACaseTypeId, stridCaseType);
		values.put(colCAOpposition, strOpposition);
		values.put(colCACaseStatus, strCaseStatus);
		values.put(colCACaseDetails, strCaseDetails);
		values.put(colCAFilingDate, strFilingDate);
		values.put(colCAUnderActs, strUnderActs);
		values.put(colCAUnderSections, strUnderSections);

		// Inserting Row
		db.insert(tblCases, colCAIDCases, values);

		// Closing database connection
		db.close();
	}

	/**
	 * Resolves three names to ids: court and stage by their type names and the case by CaseName.
	 * Two cases sharing a name therefore both map to whichever row the query yields first. Stage
	 * ids go into the TEXT idStage column as digit strings, such as "4" for 'Examination of
	 * Parties'.
	 */
	public void insertHearing(String strCase, String strDate,
			String strTime, String strStage, String strCourt, String strJudge,
			String strNotes) {


		SQLiteDatabase db = this.getWritableDatabase();

		// Get ID of the Selected Court Type
		String sqlCourt = "SELECT " + colCTidCourt + " as _id" + ", "
				+ colCTidCourt + ", " + colCTCourtType + " FROM " + tblCourt
				+ " WHERE " + colCTCourtType + " = ?";

		// Get ID of the Selected Stage Type
		String sqlStage = "SELECT " + colSTidStage + " as _id" + ", "
				+ colSTidStage + ", " + colSTStageType + " FROM " + tblStage
				+ " WHERE " + colSTStageType + " = ?";

		// Get ID of the Selected Case
		String sqlCase = "SELECT " + colCAIDCases + " as _id" + ", "
				+ colCAIDCases + ", " + colCACaseName + " FROM " + tblCases
				+ " WHERE " + colCACaseName + " = ?";


		Cursor courtid = db.rawQuery(sqlCourt,
				new String[] { String.valueOf(strCourt) });
		Cursor stageid = db.rawQuery(sqlStage,
				new String[] { String.valueOf(strStage) });
		Cursor caseid = db.rawQuery(sqlCase,
				new String[] { String.valueOf(strCase) });

		courtid.moveToFirst();
		stageid.moveToFirst();
		caseid.moveToFirst();

		// A court, stage or case with no row of that name is stored as NULL.
		String stridCourt = courtid.moveToFirst() ? courtid
				.getString(courtid.getColumnIndex(colCTidCourt)) : null;
		// The stage is found by name, so duplicate stage names resolve to whichever id the cursor
		// returns first.
		String stridStage = stageid.moveToFirst() ? stageid.getString(stageid
				.getColumnIndex(colSTidStage)) : null;
		String stridCase = caseid.moveToFirst() ? caseid.getString(caseid
				.getColumnIndex(colCAIDCases)) : null;
		courtid.close();
		stageid.close();
		caseid.close();

		ContentValues values = new ContentValues();

		values.put(colHEHearingDate, strDate);
		values.put(colHEidCourt, stridCourt);
		values.put(colHETime, strTime);
		values.put(colHEidStage, stridStage);
		values.put(colHEJudge, strJudge);
		values.put(colHENotes, strNotes);
		values.put(colHEidCase, stridCase);

		// Inserting Row
		db.insert(tblHearings, colHEidHearings, values);

		// Closing database connection
		db.close();
	}

	/**
	 * Writes the appointment, then a single Attendees row linking it to appAttendees; Reminder is
	 * not set and stays NULL.
	 */
	public void insertAppt(String appTitle, String appLocation, String appDate,
			String appEDate, String appSTime, String appETime,
			String appDescription, String appAttendees) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(colAppTitle, appTitle);
		values.put(colAppLocation, appLocation);
		values.put(colAppSDate, appDate);
		values.put(colAppEDate, appEDate);
		values.put(colAppSTime, appSTime);
		values.put(colAppETime, appETime);
		values.put(colAppDescription, appDescription);

		// Inserting Row
		db.insert(tblAppointments, colAppID, values);

		// Get Last Inserted Appointment ID Field
		String MY_QUERY = "SELECT last_insert_rowid()";

		// last_insert_rowid() is per connection and reports the row added by the insert just
		// above, so it must run before the attendee insert, which would change it. If the
		// appointment got idAppointments 7, ID is 7 and the attendee row stores 7.
		Cursor cur = db.rawQuery(MY_QUERY, null);
		cur.moveToFirst();
		int ID = cur.getInt(0);
		cur.close();

		ContentValues valuesAtt = new ContentValues();
		valuesAtt.put(colAttAppID, ID);
		// The attendee string goes whole into the INTEGER idClient column; a digit string such as
		// "12" is stored as the integer 12.
		valuesAtt.put(colAttClientID, appAttendees);

		// Inserting Row
		db.insert(tblAttendees, colAttId, valuesAtt);

		// Closing database connection
		db.close();
	}

	/**
	 * taCase is stored directly as the case id; unlike insertCase and insertHearing, no name
	 * lookup happens here.
	 */
	public void insertTask(String taTask, String taDate, String taTime,
			int taCase, String taStatus, String taNotes) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(colTATaskName, taTask);
		values.put(colTATaskDue, taDate);
		values.put(colTATaskTime, taTime);
		values.put(colTAIDCases, taCase);
		values.put(colTATaskDetail, taNotes);
		values.put(colTAStatus, taStatus);

		// Inserting Row
		db.insert(tblTasks, colTAIDTasks, values);

		// Closing database connection
		db.close();
	}

	// Query a client details result AND RETURNS A CURSOR
	public Cursor qryClientDetails(String idNumber) {

		// Matches idClients with LIKE on the passed string; with no % or _ in it, LIKE behaves as
		// an equality test, so "5" returns only client 5. The cursor sits on the matched row, but
		// when nothing matched there is no row to read, so callers should check getCount first.
		SQLiteDatabase db = this.getReadableDatabase();

		// The _id alias is there because CursorAdapter requires a column of that name; the plain
		// idClients column is kept beside it for code that reads it by its own name.
		String[] projection = { colCLIDClients + " As _id", colCLIDClients,
				colCLFirstName, colCLLastName, colCLPhoneCell, colCLPhoneHome,
				colCLEmail, colCLAddress1, colCLAddress2, colCLState,
				colCLPostalCode, colCLImage, colCLCity };

		String selection = colCLIDClients + " LIKE ?";

		String[] selectionArgs = { idNumber };

		String sortOrder = colCLIDClients + " DESC";

		Cursor c = db.query(tblClients, projection, selection, selectionArgs,
				null, null, sortOrder);

		c.moveToFirst();

		if (c != null) {
			c.moveToFirst();
		}

		return c;
	}

	// Query a case details result AND RETURNS A CURSER
	public Cursor qryCaseDetails(String caseID) {

		// Follows qryClientDetails over Cases: the case id is matched with LIKE and the cursor is
		// returned positioned on the match.
		SQLiteDatabase db = this.getReadableDatabase();

		String[] projection = { colCAIDCases + " As _id", colCACaseName,
				colCAIDClient, colCACourt, colCACaseNumber, colCACaseTypeId,
				colCAOpposition, colCACaseStatus, colCAFilingDate,
				colCACaseDetails, colCAFilingDate, colCAUnderActs,
				colCAUnderSections, colCAClientType };

		String selection = colCAIDCases + " LIKE ?";

		String[] selectionArgs = { caseID };

		String sortOrder = colCAIDCases + " DESC";

		Cursor c = db.query(tblCases, projection, selection, selectionArgs,
				null, null, sortOrder);

		c.moveToFirst();

		if (c != null) {
			c.moveToFirst();
		}

		return c;
	}

	// Query a hearing details result AND RETURNS A CURSER
	public Cursor qryStageDetails(String idNumber) {

		// Reads one Hearings row by idHearings, returning the stored court and stage ids rather
		// than their names; qryStageCourt and qryStagetype turn those ids back into names.
		SQLiteDatabase db = this.getReadableDatabase();

		String[] projection = { colHEidHearings + " As _id", colHEidHearings,
				colHEHearingDate, colHETime, colHENotes, colHEidCourt,
				colHEJudge, colHEidStage, colHEidCase };

		String selection = colHEidHearings + " LIKE ?";

		String[] selectionArgs = { idNumber };

		String sortOrder = colHEidHearings + " DESC";

		Cursor c = db.query(tblHearings, projection, selection, selectionArgs,
				null, null, sortOrder);

		c.moveToFirst();

		if (c != null) {
			c.moveToFirst();
		}

		return c;
	}

	// Query a Appointments details result AND RETURNS A CURSER
	public Cursor qryAppDetails(String idNumber) {

		// Reads one appointment by id; its attendees come separately from qryAttendees with the
		// same id.
		SQLiteDatabase db = this.getReadableDatabase();

		String[] projection = { colAppID + " As _id", colAppID, colAppTitle,
				colAppDescription, colAppSDate, colAppSTime, colAppEDate,
				colAppETime, colAppLocation };

		String selection = colAppID + " LIKE ?";

		String[] selectionArgs = { idNumber };

		String sortOrder = colAppID + " DESC";

		Cursor c = db.query(tblAppointments, projection, selection,
				selectionArgs, null, null, sortOrder);

		c.moveToFirst();

		if (c != null) {
			c.moveToFirst();
		}

		return c;
	}

	// Query a Tasks details result AND RETURNS A CURSER
	public Cursor qryTaskDetails(String idNumber) {

		// Reads one task by idTasks, including its idCases, which qryStageCase can turn into a
		// case name.
		SQLiteDatabase db = this.getReadableDatabase();

		String[] projection = { colTAIDTasks + " As _id", colTAIDTasks,
				colTATaskName, colTATaskDetail, colTATaskDue, colTATaskTime,
				colTAIDCases, colTAStatus };

		String selection = colTAIDTasks + " LIKE ?";

		String[] selectionArgs = { idNumber };

		String sortOrder = colTAIDTasks + " DESC";

		Cursor c = db.query(tblTasks, projection, selection, selectionArgs,
				null, null, sortOrder);

		c.moveToFirst();

		if (c != null) {
			c.moveToFirst();
		}

		return c;
	}

	// Update client details method
	public void updateClient(String ClientID, String FirstName,
			String LastName, String MobileNumber, String WorkNumber,
			String Email, String Location, String State, String filePath) {

		// Writes the same eight columns as insertClient to the row whose idClients equals
		// ClientID; columns not listed, such as Address1, keep their values. An id with no row
		// updates nothing and raises no error.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put(colCLFirstName, FirstName);
		values.put(colCLLastName, LastName);
		values.put(colCLPhoneCell, MobileNumber);
		values.put(colCLPhoneHome, WorkNumber);
		values.put(colCLEmail, Email);
		values.put(colCLCity, Location);
		values.put(colCLState, State);
		values.put(colCLImage, filePath);

		db.update(tblClients, values, colCLIDClients + "=?",
				new String[] { ClientID });

		db.close();

	}


	// Update case details method
	public void updateCase(String strCaseName, String strClientID,
			String strCourtType, String strCaseNumber, String strCaseType,
			String strOpposition, String strCaseStatus, String strCaseDetails,
			String strFilingDate, String strUnderActs,
			String strUnderSections, String caseID) {

		// Repeats insertCase's name-to-id lookups, so a court or case type renamed or deleted
		// before the update leaves that column NULL. Every listed column is overwritten, null
		// arguments included.
		SQLiteDatabase db = this.getWritableDatabase();

		String sqlCourtID = "SELECT " + colCTidCourt + " as _id" + ", "
				+ colCTidCourt + ", " + colCTCourtType + " FROM " + tblCourt
				+ " WHERE " + colCTCourtType + " = ?";

		String sqlCaseTypeID = "SELECT " + _idCaseType + " as _id" + ", "
				+ _idCaseType + ", " + colCsCaseType + " FROM " + tblCaseType
				+ " WHERE " + colCsCaseType + " = ?";

		Cursor courtid = db.rawQuery(sqlCourtID,
				new String[] { String.valueOf(strCourtType) });
		Cursor caseTypeid = db.rawQuery(sqlCaseTypeID,
				new String[] { String.valueOf(strCaseType) });

		courtid.moveToFirst();
		caseTypeid.moveToFirst();

		String stridCourt = null;

		if (courtid.moveToFirst()) {
			stridCourt = courtid.getString(courtid
					.getColumnIndex(colCTidCourt));
		}

		String stridCaseType = null;

		if (caseTypeid.moveToFirst()) {
			stridCaseType = caseTypeid.getString(caseTypeid
					.getColumnIndex(_idCaseType));
		}
		courtid.close();
		caseTypeid.close();

		ContentValues values = new ContentValues();

		values.put(colCACaseName, strCaseName);
		values.put(colCAIDClient, strClientID);
		values.put(colCACourt, stridCourt);
		values.put(colCACaseNumber, strCaseNumber);
		values.put(colCACaseTypeId, stridCaseType);
		values.put(colCAOpposition, strOpposition);
		values.put(colCACaseStatus, strCaseStatus);
		values.put(colCACaseDetails, strCaseDetails);
		values.put(colCAFilingDate, strFilingDate);
		values.put(colCAUnderActs, strUnderActs);
		values.put(colCAUnderSections, strUnderSections);

		// updating row
		try {
			// An SQLException from the update is printed and swallowed, so the method returns
			// normally and still closes the connection below.
			db.update(tblCases, values, colCAIDCases + "=?",
					new String[] { caseID });
		} catch (SQLException e) {
			e.printStackTrace();
		}

		db.close();

	}

	// Update hearing details method
	public void updateHearing(String strID, String strCase,
			String strDate, String strTime, String strStage,
			String strCourt, String strJudge, String strNotes) {

		// Resolves court, stage and case names as insertHearing does, then overwrites all seven
		// columns of the hearing whose idHearings equals strID.
		SQLiteDatabase db = this.getWritableDatabase();

		// Get ID of the Selected Court Type
		String sqlCourt = "SELECT " + colCTidCourt + " as _id" + ", "
				+ colCTidCourt + ", " + colCTCourtType + " FROM " + tblCourt
				+ " WHERE " + colCTCourtType + " = ?";

		// Get ID of the Selected Stage Type
		String sqlStage = "SELECT " + colSTidStage + " as _id" + ", "
				+ colSTidStage + ", " + colSTStageType + " FROM " + tblStage
				+ " WHERE " + colSTStageType + " = ?";

		// Get ID of the Selected Case
		String sqlCase = "SELECT " + colCAIDCases + " as _id" + ", "
				+ colCAIDCases + ", " + colCACaseName + " FROM " + tblCases
				+ " WHERE " + colCACaseName + " = ?";


		Cursor courtid = db.rawQuery(sqlCourt,
				new String[] { String.valueOf(strCourt) });
		Cursor stageid = db.rawQuery(sqlStage,
				new String[] { String.valueOf(strStage) });
		Cursor caseid = db.rawQuery(sqlCase,
				new String[] { String.valueOf(strCase) });

		courtid.moveToFirst();
		stageid.moveToFirst();
		caseid.moveToFirst();

		String stridCourt = courtid.moveToFirst() ? courtid.getString(courtid.getColumnIndex(colCTidCourt)) : null;
		String stridStage = stageid.moveToFirst() ? stageid.getString(stageid.getColumnIndex(colSTidStage)) : null;
		String stridCase = caseid.moveToFirst() ? caseid.getString(caseid.getColumnIndex(colCAIDCases)) : null;
		courtid.close();
		stageid.close();
		caseid.close();

		ContentValues values = new ContentValues();

		values.put(colHEHearingDate, strDate);
		values.put(colHEidCourt, stridCourt);
		values.put(colHETime, strTime);
		values.put(colHEidStage, stridStage);
		values.put(colHEJudge, strJudge);
		values.put(colHENotes, strNotes);
		values.put(colHEidCase, stridCase);

		// updating row
		db.update(tblHearings, values, colHEidHearings + "=?",
				new String[] { strID });

		db.close();

	}

	// Update Appointment's Details
	public void updateAppt(String strAppID, String appTitle,
			String appLocation, String appDate, String appEDate,
			String appSTime, String appETime, String appDescription,
			String appAttendees) {

		// Updates the appointment, then every attendee row whose idAppointments equals strAppID.
		// If none exists, the second update changes nothing, since it never inserts; if several
		// exist, they all receive the same idClient.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(colAppTitle, appTitle);
		values.put(colAppLocation, appLocation);
		values.put(colAppSDate, appDate);
		values.put(colAppEDate, appEDate);
		values.put(colAppSTime, appSTime);
		values.put(colAppETime, appETime);
		values.put(colAppDescription, appDescription);

		db.update(tblAppointments, values, colAppID + "=?",
				new String[] { strAppID });

		ContentValues valuesAtt = new ContentValues();
		valuesAtt.put(colAttClientID, appAttendees);

		db.update(tblAttendees, valuesAtt, colAttAppID + "=?",
				new String[] { strAppID });

		db.close();
	}

	// Update Task's Details
	public void updateTask(String strTaskID, String taTask, String taDate,
			String taTime, String strCaseID, String taStatus, String taNotes) {

		// strCaseID arrives as a string here, unlike insertTask's int; the INTEGER column turns
		// digit strings into integers, so both forms are stored alike.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(colTATaskName, taTask);
		values.put(colTATaskDue, taDate);
		values.put(colTATaskTime, taTime);
		values.put(colTAIDCases, strCaseID);
		values.put(colTATaskDetail, taNotes);
		values.put(colTAStatus, taStatus);

		// updating row
		db.update(tblTasks, values, colTAIDTasks + "=?",
				new String[] { strTaskID });

		db.close();

	}

	// Return all clients
	public Cursor getClients() {

		// Returns every client with no filter or ORDER BY, so row order is whatever SQLite yields.
		SQLiteDatabase db = this.getReadableDatabase();

		String[] projection = { colCLImage, colCLFirstName, colCLLastName,
				colCLCity, colCLPhoneHome, colCLEmail, colCLPhoneCell,
				colCLIDClients, colCLIDClients + " As _id" };

		Cursor c = db.query(tblClients, projection, null, null, null, null,
				null);

		c.moveToFirst();

		if (c != null) {
			c.moveToFirst();
		}

		return c;
	}

	// Return Cases filtered by status
	@SuppressLint("NewApi")
	public Cursor getCases(int TabId) {

		// TabId picks the CaseStatus pattern: 0 gives 'Open', 2 gives '%', and 1 or any other
		// value gives 'Closed'. LIKE ignores case for ASCII letters, so a status saved as "open"
		// still appears under tab 0. '%' matches any non-NULL status, which leaves out the
		// placeholder case even on the "all" tab.
		SQLiteDatabase db = this.getReadableDatabase();

		String temp;

		String[] projection = { colCAFilingDate, colCAIDCases + " As _id",
				colCAIDCases, colCACaseName, colCAIDClient, colCACourt,
				colCACaseNumber, colCACaseTypeId, colCAOpposition,
				colCACaseStatus, colCACaseDetails, colCAUnderActs,
				colCAUnderSections, colCAClientType };

		// New Sql Select Query with Argument
		String selection = colCACaseStatus + " LIKE ?";

		switch (TabId) {

		case 0: {
			temp = "Open";
			break;

		}
		case 1: {
			temp = "Closed";
			break;

		}
		case 2: {
			temp = "%";
			break;
		}

		default: {
			temp = "Closed";
			break;
		}

		}

		String[] selectionArgs = { String.valueOf(temp) };

		String sortOrder = colCAIDCases + " ASC";

		Cursor c = db.query(tblCases, projection, selection, selectionArgs,
				null, null, sortOrder);

		c.moveToFirst();

		if (c != null) {
			c.moveToFirst();
		}

		return c;
	}

	// Return Hearings for the selected period
	@SuppressLint({ "NewApi", "SimpleDateFormat" })
	public Cursor getHearings(int TabId) {

		// TabId 0 to 3 selects today, this week, this month or every dated hearing, all computed
		// from the device clock. Dates are compared as yyyy-MM-dd strings, which sort like real
		// dates only because each part is zero-padded, so stored HearingDate values must use that
		// same format. Results are ordered by hearing id, not by date.
		SQLiteDatabase db = this.getReadableDatabase();

		String[] projection = { colHEidHearings + " As _id", colHEidHearings,
				colHEHearingDate, colHENotes, colHEidCase, colHEidStage,
				colHEidCourt, colHEJudge };

		// New Sql Select Query with Argument
		String selection = null;

		String temp;

		String[] selectionArgs;

		// Get the system date
		SimpleDateFormat sdf;
		Calendar cal;

		switch (TabId) {

		// Selected Day is Selected
		case 0: {

			selection = colHEHearingDate + " = ?";

			sdf = new SimpleDateFormat("yyyy-MM-dd");

			cal = Calendar.getInstance();

			temp = sdf.format(cal.getTime());

			String[] selectionArgs0 = { String.valueOf(temp) };
			selectionArgs = selectionArgs0;

			break;

		}

			// Week is Selected
		case 1: {

			selection = colHEHearingDate + " BETWEEN ? AND ?";

			sdf = new SimpleDateFormat("yyyy-MM-dd");

			cal = Calendar.getInstance();

			// getFirstDayOfWeek follows the default locale; 1 is Calendar.SUNDAY, and any other
			// value is treated as a Monday start.
			int weekStart = cal.getFirstDayOfWeek();

			// If the week first day is Sunday, us it.. If not set Monday as week
			// first day
			if (weekStart == 1) {
				cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
				temp = sdf.format(cal.getTime());
			} else {
				// Setting DAY_OF_WEEK keeps the calendar inside its current week, so on a
				// Wednesday in a Monday-first locale this moves back to that week's Monday.
				cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
				temp = sdf.format(cal.getTime());
			}

			Calendar calNew = Calendar.getInstance();

			String temp2;

			// If the week first day is Sunday, use next
			// Saturday.. If not set next Sunday as week last day
			if (weekStart == 1) {

				calNew.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
				temp2 = sdf.format(calNew.getTime());

			} else {

				// In a Monday-first week Sunday is the last day, so this lands on the Sunday after
				// that Monday; BETWEEN includes both ends, giving seven days.
				calNew.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
				temp2 = sdf.format(calNew.getTime());

			}

			String[] selectionArgs1 = { String.valueOf(temp),
					String.valueOf(temp2) };
			// The start string fills the first BETWEEN placeholder and the end string the second.
			selectionArgs = selectionArgs1;

			break;

		}

			// Month is Selected
		case 2: {

			selection = colHEHearingDate + " LIKE ?";

			sdf = new SimpleDateFormat("yyyy-MM");

			cal = Calendar.getInstance();

			// The month prefix followed by % matches every day string of the current month,
			// whatever its day digits.
			temp = sdf.format(cal.getTime()) + "%";

			String[] selectionArgs2 = { String.valueOf(temp) };
			selectionArgs = selectionArgs2;

			break;

		}

			// All is Selected
		case 3: {

			selection = colHEHearingDate + " LIKE ?";
			// '%' matches every row whose HearingDate is not NULL, so hearings without a date are
			// never returned.
			temp = "%";

			String[] selectionArgs3 = { String.valueOf(temp) };
			selectionArgs = selectionArgs3;

			break;

		}

		default: {
			temp = "%";

			String[] selectionArgs4 = { String.valueOf(temp) };
			selectionArgs = selectionArgs4;

			break;

		}

		}

		String sortOrder = colHEidHearings + " ASC";

		Cursor c = db.query(tblHearings, projection, selection, selectionArgs,
				null, null, sortOrder);

		c.moveToFirst();

		if (c != null) {
			c.moveToFirst();
		}

		return c;
	}

	// Return Appointments
	@SuppressLint("NewApi")
	public Cursor getAppointments(int TabId) {

		// Applies the same date filters as getHearings to StartDate, with tabs shifted by one: 0
		// overdue, 1 today, 2 this week, 3 this month, 4 all.
		SQLiteDatabase db = this.getReadableDatabase();

		String[] projection = { colAppID + " As _id", colAppID, colAppTitle,
				colAppLocation, colAppSDate, colAppDescription };

		// New Sql Select Query with Argument
		String selection = null;

		String temp;

		// Get the system date
		SimpleDateFormat sdf;
		Calendar cal;

		String[] selectionArgs;

		switch (TabId) {

		// Overdue is Selected
		case 0: {

			// Strict < against today's string returns appointments that started on any earlier
			// day; those starting today belong to tab 1.
			selection = colAppSDate + " < ?";

			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");

			Calendar cal1 = Calendar.getInstance();

			temp = sdf1.format(cal1.getTime());

			String[] selectionArgs0 = { String.valueOf(temp) };
			selectionArgs = selectionArgs0;

			break;

		}

		// Selected Day is Selected
		case 1: {

			selection = colAppSDate + " = ?";

			sdf = new SimpleDateFormat("yyyy-MM-dd");

			cal = Calendar.getInstance();

			temp = sdf.format(cal.getTime());

			String[] selectionArgs1 = { String.valueOf(temp) };
			selectionArgs = selectionArgs1;

			break;

		}

			// Week is Selected
		case 2: {

			selection = colAppSDate + " BETWEEN ? AND ?";

			sdf = new SimpleDateFormat("yyyy-MM-dd");

			cal = Calendar.getInstance();

			int weekStart = cal.getFirstDayOfWeek();

			// If the week first day is Sunday, us it.. If not set Monday as week
			// first day
			if (weekStart == 1) {
				cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
				temp = sdf.format(cal.getTime());
			} else {
				cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
				temp = sdf.format(cal.getTime());
			}

			Calendar calNew = Calendar.getInstance();

			String temp2;

			// If the week first day is Sunday, use next
			// Saturday.. If not set next Sunday as week last day
			if (weekStart == 1) {

				calNew.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
				temp2 = sdf.format(calNew.getTime());

			} else {

				calNew.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
				temp2 = sdf.format(calNew.getTime());

			}

			String[] selectionArgs2 = { String.valueOf(temp),
					String.valueOf(temp2) };
			selectionArgs = selectionArgs2;

			break;

		}

		// Month is Selected
		case 3: {

			selection = colAppSDate + " LIKE ?";

			sdf = new SimpleDateFormat("yyyy-MM");

			cal = Calendar.getInstance();

			temp = sdf.format(cal.getTime()) + "%";

			String[] selectionArgs3 = { String.valueOf(temp) };
			selectionArgs = selectionArgs3;

			break;

		}

		// All is Selected
		case 4: {

			selection = colAppSDate + " LIKE ?";
			// As in getHearings, '%' leaves out appointments whose StartDate is NULL.
			temp = "%";

			String[] selectionArgs4 = { String.valueOf(temp) };
			selectionArgs = selectionArgs4;

			break;

		}

		default: {
			temp = "%";

			String[] selectionArgs5 = { String.valueOf(temp) };
			selectionArgs = selectionArgs5;

			break;

		}
		}

		String sortOrder = colAppID + " ASC";

		Cursor c = db.query(tblAppointments, projection, selection,
				selectionArgs, null, null, sortOrder);

		c.moveToFirst();

		if (c != null) {
			c.moveToFirst();
		}

		return c;
	}

	// Return Tasks
	@SuppressLint({ "NewApi", "SimpleDateFormat" })
	public Cursor getTasks(int TabId) {

		// Every tab except 4 also requires Status LIKE 'Open'. Tab 4 matches any non-NULL status,
		// closed tasks included. Unlike the hearing and appointment lists, results sort by
		// TaskDue, whose yyyy-MM-dd strings sort in date order.
		SQLiteDatabase db = this.getReadableDatabase();

		String[] projection = { colTAIDTasks + " As _id", colTAIDTasks,
				colTAIDCases, colTATaskName, colTATaskDue, colTATaskTime,
				colTATaskDetail, colTAStatus };

		// New Sql Select Query with Argument
		String selection;

		String temp;

		String temp2;

		// Get the system date
		SimpleDateFormat sdf;
		Calendar cal;

		String[] selectionArgs;

		switch (TabId) {

		// Overdue is Selected
		case 0: {

			// Overdue means still open and due on a day before today; a task due today is not
			// counted.
			selection = colTAStatus + " LIKE ? AND " + colTATaskDue + " < ?";

			sdf = new SimpleDateFormat("yyyy-MM-dd");

			cal = Calendar.getInstance();

			temp = sdf.format(cal.getTime());
			temp2 = "Open";

			// The arguments follow the placeholders, so the status comes first and the date
			// second.
			String[] selectionArgs0 = { String.valueOf(temp2),
					String.valueOf(temp) };
			selectionArgs = selectionArgs0;

			break;

		}
		// Selected Day is Selected
		case 1: {

			// With no wildcard in the date string, this LIKE acts as an equality test against
			// today's date.
			selection = colTAStatus + " LIKE ? AND " + colTATaskDue + " LIKE ?";

			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");

			Calendar cal1 = Calendar.getInstance();

			temp = sdf1.format(cal1.getTime());
			temp2 = "Open";

			String[] selectionArgs1 = { String.valueOf(temp2),
					String.valueOf(temp) };
			selectionArgs = selectionArgs1;

			break;

		}

		// Selected Week is Selected
		case 2: {

			selection = colTAStatus + " LIKE ? AND " + colTATaskDue
					+ " BETWEEN ? AND ?";

			sdf = new SimpleDateFormat("yyyy-MM-dd");

			cal = Calendar.getInstance();

			int weekStart = cal.getFirstDayOfWeek();

			temp2 = "Open";

			// If the week first day is Sunday, us it.. If not set Monday as week
			// first day
			if (weekStart == 1) {
				cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
				temp = sdf.format(cal.getTime());
			} else {
				cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
				temp = sdf.format(cal.getTime());
			}

			Calendar calNew = Calendar.getInstance();

			String temp3;

			// If the week first day is Sunday, use next
			// Saturday.. If not set next Sunday as week last day
			if (weekStart == 1) {

				calNew.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
				temp3 = sdf.format(calNew.getTime());

			} else {

				calNew.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
				temp3 = sdf.format(calNew.getTime());

			}

			// The arguments follow the placeholders: 'Open' for Status, then the week's first and
			// last day.
			String[] selectionArgs2 = { String.valueOf(temp2),
					String.valueOf(temp), String.valueOf(temp3) };
			selectionArgs = selectionArgs2;

			break;

		}

		// Selected Month is Selected
		case 3: {

			selection = colTAStatus + " LIKE ? AND " + colTATaskDue + " LIKE ?";

			sdf = new SimpleDateFormat("yyyy-MM");

			cal = Calendar.getInstance();

			temp = sdf.format(cal.getTime()) + "%";
			temp2 = "Open";

			String[] selectionArgs3 = { String.valueOf(temp2),
					String.valueOf(temp) };
			selectionArgs = selectionArgs3;

			break;

		}

		// All is Selected
		case 4: {

			selection = colTAStatus + " LIKE ?";
			// Only the status filter applies here; tasks with NULL Status are still excluded,
			// since '%' needs a value.
			temp = "%";

			String[] selectionArgs4 = { String.valueOf(temp) };
			selectionArgs = selectionArgs4;

			break;

		}

		default: {

			selection = colTAStatus + " LIKE ? AND " + colTATaskDue + " LIKE ?";
			temp = "%";

			String[] selectionArgs5 = { String.valueOf(temp) };
			selectionArgs = selectionArgs5;

			break;

		}

		}

		String sortOrder = colTATaskDue + " ASC";

		Cursor c = db.query(tblTasks, projection, selection, selectionArgs,
				null, null, sortOrder);

		c.moveToFirst();

		if (c != null) {
			c.moveToFirst();
		}

		return c;
	}

	// Clear all records by dropping and recreating every table
	public void clearCases() {
		// Drops and recreates all ten tables through onUpgrade, so clients, tasks, appointments,
		// added courts and case types, and the Settings rows holding the login hash are all lost;
		// only the seed rows return. onUpgrade ignores the two version numbers passed, and the
		// connection is left open.
		SQLiteDatabase dbDatabase = this.getWritableDatabase();
		onUpgrade(dbDatabase, 1, 2);
	}

	// Get Court List
	@SuppressLint("NewApi")
	public Cursor lstCourt() {

		// Returns every court with only _id and CourtType, the two columns an adapter needs to
		// list names by id.
		SQLiteDatabase db = this.getReadableDatabase();

		String[] projection = { colCTidCourt + " As _id", colCTCourtType };

		Cursor c = db.query(tblCourt, projection, null, null, null, null, null);

		c.moveToFirst();

		if (c != null) {
			c.moveToFirst();
		}

		return c;
	}

	// Get Case List
	@SuppressLint("NewApi")
	public Cursor lstCase() {

		// Unlike the other list queries, this returns the cursor unmoved, before its first row, so
		// callers must move it before reading. The '--No Case--' placeholder is included.
		SQLiteDatabase db = this.getReadableDatabase();

		String[] projection = { colCAIDCases + " As _id", colCAIDCases,
				colCACaseName, colCACaseNumber };

		Cursor c = db.query(tblCases, projection, null, null, null, null, null);

		return c;
	}

	// Get Case List with all columns
	public Cursor lstCaseNew() {

		// Same columns as getCases but with no status filter, so the placeholder case with its
		// NULL status shows up here.
		SQLiteDatabase db = this.getReadableDatabase();

		String[] projection = { colCAFilingDate, colCAIDCases + " As _id",
				colCAIDCases, colCACaseName, colCAIDClient, colCACourt,
				colCACaseNumber, colCACaseTypeId, colCAOpposition,
				colCACaseStatus, colCACaseDetails, colCAUnderActs,
				colCAUnderSections, colCAClientType };

		String sortOrder = colCAIDCases + " ASC";

		Cursor c = db.query(tblCases, projection, null, null, null, null,
				sortOrder);

		c.moveToFirst();

		if (c != null) {
			c.moveToFirst();
		}

		return c;
	}

	// Delete Client along with its cases, tasks and hearings
	public void deleteClient(String strClientID) {

		// Collects the client's case ids, deletes each case's tasks and hearings, then removes the
		// client and finally its cases. The per-case deletes read ids from the cursor, so they run
		// before the Cases rows are removed.
		SQLiteDatabase db = this.getWritableDatabase();

		String sqlGet = "SELECT " + colCAIDCases + " as _id" + ", "
				+ colCAIDCases + ", " + colCAIDClient + " FROM " + tblCases
				+ " WHERE " + colCAIDClient + " = ?";

		Cursor c = null;

		try {
			c = db.rawQuery(sqlGet, new String[] { String.valueOf(strClientID) });
		} catch (SQLException e) {
			e.printStackTrace();
		}

		c.moveToFirst();

		// Reads ids row by row until the cursor passes its last row; a client with no cases skips
		// the loop entirely.
		for (; !c.isAfterLast(); c.moveToNext()) {
			// Column 1 is idCases; column 0 holds the same value under the _id alias.
			String tmpCaseID = c.getString(1).toString();
			db.delete(tblTasks, colTAIDCases + "=?", new String[] { tmpCaseID });
			db.delete(tblHearings, colHEidCase + "=?", new String[] { tmpCaseID });
		}

		db.delete(tblClients, colCLIDClients + "=?", new String[] { strClientID });

		db.delete(tblCases, colCAIDClient + "=?", new String[] { strClientID });

		db.close();

		c.close();
	}

	// Delete Case
	public void deleteCase(String caseID) {

		// Removes the case's tasks and hearings before the case row itself; client and attendee
		// rows are left as they are.
		SQLiteDatabase db = this.getWritableDatabase();

		db.delete(tblTasks, colTAIDCases + "=?", new String[] { caseID });

		db.delete(tblHearings, colHEidCase + "=?", new String[] { caseID });

		db.delete(tblCases, colCAIDCases + "=?", new String[] { caseID });

		db.close();
	}

	// Delete Hearing
	public void deleteStage(String strHearingID) {

		// Deletes one hearing by idHearings; Stage lookup rows are removed through
		// deleteSettingsItem instead.
		SQLiteDatabase db = this.getWritableDatabase();

		db.delete(tblHearings, colHEidHearings + "=?", new String[] { strHearingID });

		db.close();
	}

	// Delete Appointments
	public void deleteApp(String strAppID) {

		// Deletes the appointment and every Attendees row linked to it by idAppointments.
		SQLiteDatabase db = this.getWritableDatabase();

		db.delete(tblAppointments, colAppID + "=?", new String[] { strAppID });

		db.delete(tblAttendees, colAttAppID + "=?", new String[] { strAppID });

		db.close();
	}

	// Delete Task
	public void deleteTask(String strTaskID) {

		SQLiteDatabase db = this.getWritableDatabase();

		db.delete(tblTasks, colTAIDTasks + "=?", new String[] { strTaskID });

		db.close();
	}

	// Insert one Case Type record at a time :
	public String insertCaseType(String caseType) {

		// Returns the success text, or the exception's message if the insert throws, so the caller
		// shows one string either way. The name is bound as an argument, so quotes in it are
		// stored as typed. Nothing keeps names unique, so adding an existing name makes a second
		// row, and name lookups then use whichever the query returns first. This method does not
		// close the connection.
		String successString = "New Case Type is added!";

		SQLiteDatabase db = this.getWritableDatabase();

		try {

			String CASETYPE_ENTRY = "INSERT INTO " + tblCaseType + " ("
					+ colCsCaseType + ") " + "VALUES (?)";

			db.execSQL(CASETYPE_ENTRY, new Object[] { caseType });

		} catch (Exception e) {

			successString = e.getMessage();

		}

		return successString;
	}

	// Insert one Stage record at a time :
	public String insertStage(String stage) {

		// Same pattern as insertCaseType for Stage; a new stage gets one past the largest idStage,
		// which is 17 if only the sixteen seeded stages exist.
		String successString = "New Stage Type is added!";

		SQLiteDatabase db = this.getWritableDatabase();

		try {

			String STAGE_ENTRY = "INSERT INTO " + tblStage + " ("
					+ colSTStageType + ") " + "VALUES (?)";

			db.execSQL(STAGE_ENTRY, new Object[] { stage });

		} catch (Exception e) {

			successString = e.getMessage();

		}

		return successString;
	}

	// Insert one Court record at a time :
	public String insertCourt(String court) {

		// Same pattern for Court; since Court starts empty, the first court added gets idCourt 1.
		String successString = "New Court information is added!";

		SQLiteDatabase db = this.getWritableDatabase();

		try {

			String COURT_ENTRY = "INSERT INTO " + tblCourt + " ("
					+ colCTCourtType + ") " + "VALUES (?)";

			db.execSQL(COURT_ENTRY, new Object[] { court });

		} catch (Exception e) {

			successString = e.getMessage();

		}

		return successString;
	}

	// Returns case types (1), stages (2) or courts (3)
	public Cursor getTypes(int requestCode) {

		// requestCode 1, 2 and 3 select case types, stages and courts, the same numbering
		// deleteSettingsItem uses as strings. Any other code returns null, so callers must check
		// before use. Each cursor holds _id, the id again, then the name at index 2.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor mCursor = null;

		String sqlCaseType = "SELECT " + _idCaseType + " as _id" + ", "
				+ _idCaseType + ", " + " " + colCsCaseType + " FROM "
				+ tblCaseType;

		String sqlStage = "SELECT " + colSTidStage + " as _id" + ", "
				+ colSTidStage + ", " + " " + colSTStageType + " FROM "
				+ tblStage;

		String sqlCourt = "SELECT " + colCTidCourt + " as _id" + ", "
				+ colCTidCourt + ", " + " " + colCTCourtType + " FROM "
				+ tblCourt;

		switch (requestCode) {

		case 1: {
			Cursor c1 = db.rawQuery(sqlCaseType, null);

			c1.moveToFirst();
			if (c1 != null) {
				c1.moveToFirst();
			}
			mCursor = c1;
			break;

		}
		case 2: {
			Cursor c2 = db.rawQuery(sqlStage, null);

			c2.moveToFirst();
			if (c2 != null) {
				c2.moveToFirst();
			}

			mCursor = c2;
			break;

		}

		case 3: {
			Cursor c3 = db.rawQuery(sqlCourt, null);

			c3.moveToFirst();
			if (c3 != null) {
				c3.moveToFirst();
			}

			mCursor = c3;
			break;

		}

		default: {

			break;
		}

		}

		return mCursor;

	}

	// Delete a case type (1), stage (2) or court (3) by name
	public void deleteSettingsItem(String strItemName, String requestCode) {

		// requestCode must be non-null because equals is called on it; codes other than "1", "2"
		// or "3" do nothing. Every row with that exact name is deleted, and cases or hearings that
		// stored its id keep an id that no longer matches any row.
		if (requestCode.equals("2")) {

			SQLiteDatabase db = this.getWritableDatabase();

			db.delete(tblStage, colSTStageType + "=?", new String[] { strItemName });

			db.close();

		} else if (requestCode.equals("3")) {

			SQLiteDatabase db = this.getWritableDatabase();

			db.delete(tblCourt, colCTCourtType + "=?", new String[] { strItemName });

			db.close();

		} else if (requestCode.equals("1")) {

			SQLiteDatabase db = this.getWritableDatabase();

			db.delete(tblCaseType, colCsCaseType + "=?", new String[] { strItemName });

			db.close();

		}
	}

	// Import External Database
	public boolean ImportDatabase(String dbPath) throws IOException {

		// Close the SQLiteOpenHelper so it will commit the created empty
		// database to internal storage.
		close();
		// Returns false without touching the current database when nothing exists at dbPath. After
		// the copy, reopening makes the helper compare the file's stored version with dbVersion,
		// so a file with an older nonzero version goes through onUpgrade, which empties it.
		File newDb = new File(dbPath);
		File oldDb = new File(DB_FILEPATH);
		if (newDb.exists()) {
			FileUtils.copyFile(new FileInputStream(newDb), new FileOutputStream(
					oldDb));
			// Access the copied database so SQLiteHelper will cache it and mark
			// it as created.
			getWritableDatabase().close();
			return true;
		}
		return false;
	}

	/**
	 * Sets LockState on every Settings row, since the update has no WHERE clause, so both seeded
	 * rows end up holding lState.
	 */
	public void insertLockState(int lState) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(colLockState, lState);

		// updating row
		db.update(tblSettings, values, null, null);

		db.close();
	}

	public Cursor getLockState() {

		// Column 0 is idSettings as _id and column 1 is LockState. The first row is the one seeded
		// with LockState 0, so before any insertLockState call getInt(1) reads 0 there.
		SQLiteDatabase db = this.getReadableDatabase();

		String sqlGet = "SELECT " + colSEIDSettings + " as _id" + ", "
				+ colLockState + " FROM " + tblSettings;

		Cursor c = null;

		try {
			c = db.rawQuery(sqlGet, null);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		c.moveToFirst();

		if (c != null) {
			c.moveToFirst();
		}

		return c;

	}

	/**
	 * The stored Password is 69 characters: 16 salt bytes become 24 Base64 characters and the
	 * 32-byte (256-bit) key becomes 44, joined by a colon. Checking a password means splitting at
	 * the colon, decoding the salt and re-deriving with the same algorithm, 10000 iterations and
	 * 256-bit length, then comparing. The update has no WHERE clause, so it writes login and hash
	 * to every Settings row.
	 */
	public void insertLogin(String mEmail, String mPassword) {

		SQLiteDatabase db = this.getWritableDatabase();

		// The password is kept only as a salted PBKDF2 hash, stored as Base64 "salt:hash".
		byte[] salt = new byte[16];
		// A fresh random salt on each call means the same password gives a different stored string
		// every time.
		new SecureRandom().nextBytes(salt);
		byte[] hash;
		try {
			hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
					new PBEKeySpec(mPassword.toCharArray(), salt, 10000, 256)).getEncoded();
		} catch (GeneralSecurityException e) {
			// A missing PBKDF2 provider becomes an unchecked exception before anything is written,
			// so the Settings rows stay unchanged.
			throw new IllegalStateException(e);
		}

		ContentValues values = new ContentValues();
		values.put(colSELogin, mEmail);
		values.put(colSEPassword, Base64.encodeToString(salt, Base64.NO_WRAP) + ":"
				+ Base64.encodeToString(hash, Base64.NO_WRAP));

		// updating row
		db.update(tblSettings, values, null, null);

		db.close();
	}

	// Query Stage details result AND RETURNS A CURSER
	public Cursor qryStagetype(String strStageID) {

		// Turns a stage id, such as the one held in a hearing's idStage, back into its name; an id
		// with no Stage row gives an empty cursor.
		SQLiteDatabase db = this.getReadableDatabase();

		String sqlGet = "SELECT " + colSTidStage + " as _id" + ", "
				+ colSTidStage + ", " + colSTStageType + " FROM " + tblStage
				+ " WHERE " + colSTidStage + " = ?";

		Cursor c = null;

		try {
			c = db.rawQuery(sqlGet, new String[] { String.valueOf(strStageID) });
		} catch (SQLException e) {
			e.printStackTrace();
		}

		c.moveToFirst();

		if (c != null) {
			c.moveToFirst();
		}

		return c;

	}

	// Query Court details result AND RETURNS A CURSER
	public Cursor qryStageCourt(String strCourtID) {

		// Turns a court id from a case or hearing back into its CourtType name.
		SQLiteDatabase db = this.getReadableDatabase();

		String sqlGet = "SELECT " + colCTidCourt + " as _id" + ", "
				+ colCTidCourt + ", " + colCTCourtType + " FROM " + tblCourt
				+ " WHERE " + colCTidCourt + " = ?";

		Cursor c = null;

		try {
			c = db.rawQuery(sqlGet, new String[] { String.valueOf(strCourtID) });
		} catch (SQLException e) {
			e.printStackTrace();
		}

		c.moveToFirst();

		if (c != null) {
			c.moveToFirst();
		}

		return c;

	}

	// Query Case details result AND RETURNS A CURSER
	public Cursor qryStageCase(String strCaseID) {

		// Turns a case id, such as a task's idCases, back into its CaseName.
		SQLiteDatabase db = this.getReadableDatabase();

		String sqlGet = "SELECT " + colCAIDCases + " as _id" + ", "
				+ colCAIDCases + ", " + colCACaseName + " FROM " + tblCases
				+ " WHERE " + colCAIDCases + " = ?";

		Cursor c = null;

		try {
			c = db.rawQuery(sqlGet, new String[] { String.valueOf(strCaseID) });
		} catch (SQLException e) {
			e.printStackTrace();
		}

		c.moveToFirst();

		if (c != null) {
			c.moveToFirst();
		}

		return c;

	}

	// Query Case Type details result AND RETURNS A CURSER
	public Cursor qryCaseType(String strCaseTypeID) {

		// Here the key column is itself named _id, so the select lists _id twice, once under the
		// alias.
		SQLiteDatabase db = this.getReadableDatabase();

		String sqlGet = "SELECT " + _idCaseType + " as _id" + ", "
				+ _idCaseType + ", " + colCsCaseType + " FROM " + tblCaseType
				+ " WHERE " + _idCaseType + " = ?";

		Cursor c = null;

		try {
			c = db.rawQuery(sqlGet, new String[] { String.valueOf(strCaseTypeID) });
		} catch (SQLException e) {
			e.printStackTrace();
		}

		c.moveToFirst();

		if (c != null) {
			c.moveToFirst();
		}

		return c;

	}

	// Not implemented; always returns null
	public Cursor qryClientImage(String strClientID) {
		return null;
	}

	// Query Attendees details result AND RETURNS A CURSER
	public Cursor qryAttendees(String idNumber) {

		// Returns the attendee rows of one appointment; column 3 holds the stored idClient.
		SQLiteDatabase db = this.getReadableDatabase();

		String sqlGet = "SELECT " + colAttId + " as _id" + ", " + colAttId
				+ ", " + colAttAppID + ", " + colAttClientID + " FROM "
				+ tblAttendees + " WHERE " + colAttAppID + " = ?";

		Cursor c = null;

		try {
			c = db.rawQuery(sqlGet, new String[] { String.valueOf(idNumber) });
		} catch (SQLException e) {
			e.printStackTrace();
		}

		c.moveToFirst();

		if (c != null) {
			c.moveToFirst();
		}

		return c;
	}

	// Return Cases filtered by status joined with Clients table
	@SuppressLint("NewApi")
	public Cursor getCasesMerge(int TabId) {

		// Uses getCases' TabId mapping but inner-joins Clients to add Image and FirstName, so a
		// case whose idClient matches no client, the placeholder included, is left out. Cases and
		// Clients share no column name, so nothing here needs a table prefix.
		SQLiteDatabase db = this.getReadableDatabase();

		String temp;

		switch (TabId) {

		case 0: {
			temp = "Open";
			break;

		}
		case 1: {
			temp = "Closed";
			break;

		}
		case 2: {
			temp = "%";
			break;
		}

		default: {
			temp = "Closed";
			break;
		}

		}

		String[] selectionArgs = { String.valueOf(temp) };

		String sqlGet = "SELECT " + colCAIDCases + " as _id" + ", "
				+ colCAIDCases + ", " + colCAFilingDate + ", " + colCACaseName
				+ ", " + colCAIDClient + ", " + colCACourt + ", "
				+ colCACaseNumber + ", " + colCACaseTypeId + ", "
				+ colCAOpposition + ", " + colCACaseStatus + ", "
				+ colCACaseDetails + ", " + colCAUnderActs + ", "
				+ colCAUnderSections + ", " + colCAClientType + ", "
				+ colCLImage + ", " + colCLFirstName + " FROM " + tblCases
				+ " INNER JOIN " + tblClients + " ON " + colCAIDClient + "="
				+ colCLIDClients + " WHERE " + colCACaseStatus
				+ " LIKE ?";

		Cursor c = db.rawQuery(sqlGet, selectionArgs);

		if (c != null) {
			c.moveToFirst();
		}

		return c;
	}

	// Return all Clients- Results Based on Search Text
	public Cursor getClientsSearched(String query) {

		// Wraps the text in % so it matches anywhere in FirstName: "an" finds both "Ann" and
		// "Dana". Only the first name is searched. A null query becomes the text "null" through
		// concatenation, and any _ or % in the query acts as a wildcard.
		SQLiteDatabase db = this.getReadableDatabase();

		String selection = colCLFirstName + " LIKE ?";

		String[] selectionArgs = { "%" + query + "%" };

		String[] projection = { colCLImage, colCLFirstName, colCLLastName,
				colCLCity, colCLPhoneHome, colCLEmail, colCLPhoneCell,
				colCLIDClients, colCLIDClients + " As _id" };

		Cursor c = db.query(tblClients, projection, selection, selectionArgs,
				null, null, null);

		c.moveToFirst();

		if (c != null) {
			c.moveToFirst();
		}

		return c;
	}

	// Return all Cases- Results Based on Search Text
	public Cursor SearchCases(String query) {

		// Searches CaseName anywhere in the text and joins Clients, so only cases tied to an
		// existing client come back.
		SQLiteDatabase db = this.getReadableDatabase();
		
		String[] selectionArgs = { "%" + query + "%"};

		String sqlGet = "SELECT " + colCAIDCases + " as _id" + ", "
				+ colCAIDCases + ", " + colCAFilingDate + ", " + colCACaseName
				+ ", " + colCAIDClient + ", " + colCACourt + ", "
				+ colCACaseNumber + ", " + colCACaseTypeId + ", "
				+ colCAOpposition + ", " + colCACaseStatus + ", "
				+ colCACaseDetails + ", " + colCAUnderActs + ", "
				+ colCAUnderSections + ", " + colCAClientType + ", "
				+ colCLImage + ", " + colCLFirstName + " FROM " + tblCases
				+ " INNER JOIN " + tblClients + " ON " + colCAIDClient + "="
				+ colCLIDClients + " WHERE " + colCACaseName
				+ " LIKE ?";

		Cursor c = db.rawQuery(sqlGet, selectionArgs);

		if (c != null) {
			c.moveToFirst();
		}

		return c;
	}

	// Return all Stages- Results Based on Search Text

	public Cursor SearchStages(String query) {

		SQLiteDatabase db = this.getReadableDatabase();
		
		String[] selectionArgs = { "%" + query + "%"};

		// Hearings (H) and Stage (S) both have an idStage column, so those references are
		// qualified; the other selected columns exist in only one of the three tables. The inner
		// join keeps only hearings whose case exists and matches the search. The left join keeps
		// hearings whose stage is missing, with StageType NULL. H.idStage is TEXT and S.idStage
		// INTEGER, and SQLite converts the text side to a number before comparing, so "4" meets 4.
		String sqlGet = "SELECT " + colHEidHearings + " as _id" + ", "
				+ colHEidHearings + ", " + colHEHearingDate + ", " + "H."
				+ colHEidStage + ", " + colHEidCase + ", " + colCACaseName
				+ ", " + colCAIDCases + ", " + "S." + colSTidStage + ", "
				+ colSTStageType + " FROM " + tblHearings + " H " + " INNER JOIN "
				+ tblCases + " ON " + colHEidCase + "=" + colCAIDCases
				+ " LEFT JOIN " + tblStage + " S " + " ON " + "H."
				+ colHEidStage + "=" + "S." + colSTidStage + " WHERE "
				+ colCACaseName + " LIKE ?";

		Cursor c = db.rawQuery(sqlGet, selectionArgs);

		if (c != null) {
			c.moveToFirst();
		}

		return c;
	}

	// Return all Appointments- Results Based on Search Text
	public Cursor SearchAppt(String query) {

		// Searches appointment titles anywhere in the text, with no ORDER BY.
		SQLiteDatabase db = this.getReadableDatabase();

		String[] projection = { colAppID + " As _id", colAppID, colAppTitle,
				colAppLocation, colAppSDate, colAppDescription };

		// New Sql Select Query with Argument
		String selection = colAppTitle + " LIKE ?";

		String[] selectionArgs = { "%" + query + "%" };

		Cursor c = db.query(tblAppointments, projection, selection,
				selectionArgs, null, null, null);

		c.moveToFirst();

		if (c != null) {
			c.moveToFirst();
		}

		return c;
	}

	// Return all Tasks- Results Based on Search Text
	public Cursor SearchTasks(String query) {

		// Unlike the other searches, the cursor comes back unmoved, before its first row, and is
		// null if the query threw an SQLException.
		SQLiteDatabase db = this.getReadableDatabase();

		String[] projection = { colTAIDTasks + " As _id", colTAIDTasks,
				colTAIDCases, colTATaskName, colTATaskDue, colTATaskTime,
				colTATaskDetail, colTAStatus };

		String selection = colTATaskName + " LIKE ?";

		String[] selectionArgs = { "%" + query + "%" };

		Cursor c = null;

		try {
			c = db.query(tblTasks, projection, selection, selectionArgs, null,
					null, null);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return c;
	}

	// Return all Cases joined with their Clients
	@SuppressLint("NewApi")
	public Cursor getCasesSelector() {

		// Gives the same rows as getCasesMerge with TabId 2: every case with a non-NULL status and
		// a matching client.
		SQLiteDatabase db = this.getReadableDatabase();

		String temp;

		temp = "%";

		String[] selectionArgs = { String.valueOf(temp) };

		String sqlGet = "SELECT " + colCAIDCases + " as _id" + ", "
				+ colCAIDCases + ", " + colCAFilingDate + ", " + colCACaseName
				+ ", " + colCAIDClient + ", " + colCACourt + ", "
				+ colCACaseNumber + ", " + colCACaseTypeId + ", "
				+ colCAOpposition + ", " + colCACaseStatus + ", "
				+ colCACaseDetails + ", " + colCAUnderActs + ", "
				+ colCAUnderSections + ", " + colCAClientType + ", "
				+ colCLImage + ", " + colCLFirstName + " FROM " + tblCases
				+ " INNER JOIN " + tblClients + " ON " + colCAIDClient + "="
				+ colCLIDClients + " WHERE " + colCACaseStatus
				+ " LIKE ?";

		Cursor c = db.rawQuery(sqlGet, selectionArgs);

		if (c != null) {
			c.moveToFirst();
		}

		return c;
	}

	// Return all Clients with their full name
	public Cursor getClientsFullName() {

		SQLiteDatabase db = this.getReadableDatabase();

		// The concatenated column has no alias, so the cursor names it by its expression text and
		// callers read it by index 2. For FirstName "Ann" and LastName "Lee" it holds "Ann Lee";
		// if either part is NULL, the whole value is NULL.
		String sqlGet = "SELECT " + colCLIDClients + " as _id" + ", "
				+ colCLIDClients + ", " + colCLFirstName + "|| ' ' ||"
				+ colCLLastName + ", " + colCLLastName + ", " + colCLPhoneCell
				+ ", " + colCLImage + ", " + colCLFirstName + " FROM "
				+ tblClients;

		Cursor c = null;

		try {
			c = db.rawQuery(sqlGet, null);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		c.moveToFirst();

		if (c != null) {
			c.moveToFirst();
		}

		return c;
	}

	// Return all Case Types cursor
	public Cursor getCaseTypes() {

		// Same query as getTypes with code 1, offered as its own method.
		SQLiteDatabase db = this.getReadableDatabase();

		String sqlGet = "SELECT " + _idCaseType + " as _id" + ", "
				+ _idCaseType + ", " + colCsCaseType + " FROM " + tblCaseType;

		Cursor c = null;

		try {
			c = db.rawQuery(sqlGet, null);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		c.moveToFirst();

		if (c != null) {
			c.moveToFirst();
		}

		return c;
	}

	// Return all Stage Types cursor
	public Cursor getStageTypes() {

		// Same query as getTypes with code 2; with no stages added or deleted it returns the
		// sixteen seeded rows.
		SQLiteDatabase db = this.getReadableDatabase();

		String sqlGet = "SELECT " + colSTidStage + " as _id" + ", "
				+ colSTidStage + ", " + colSTStageType + " FROM " + tblStage;

		Cursor c = null;

		try {
			c = db.rawQuery(sqlGet, null);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		c.moveToFirst();

		if (c != null) {
			c.moveToFirst();
		}

		return c;
	}

	// Return all Cases
	public Cursor getCasesCount() {

		// Returns rows, not a number; getCount on the cursor gives the number of cases with a
		// non-NULL CaseStatus, which excludes the placeholder. There is no join, so cases without
		// a client are still counted.
		SQLiteDatabase db = this.getReadableDatabase();

		String temp;

		temp = "%";

		String[] selectionArgs = { String.valueOf(temp) };

		String sqlGet = "SELECT " + colCAIDCases + " as _id" + ", "
				+ colCAIDCases + ", " + colCAFilingDate + ", " + colCACaseName
				+ ", " + colCAIDClient + ", " + colCACourt + ", "
				+ colCACaseNumber + ", " + colCACaseStatus + " FROM "
				+ tblCases + " WHERE " + colCACaseStatus
				+ " LIKE ?";

		Cursor c = db.rawQuery(sqlGet, selectionArgs);

		if (c != null) {
			c.moveToFirst();
		}

		return c;
	}

	// Return all Cases with their Clients, including Cases without a Client
	public Cursor getCasesSelectorTasks() {

		// The LEFT OUTER JOIN keeps each case even when no client matches, filling Image and
		// FirstName with NULL; the placeholder case appears this way.
		SQLiteDatabase db = this.getReadableDatabase();

		String sqlGet = "SELECT " + colCAIDCases + " as _id" + ", "
				+ colCAIDCases + ", " + colCAFilingDate + ", " + colCACaseName
				+ ", " + colCAIDClient + ", " + colCACourt + ", "
				+ colCACaseNumber + ", " + colCACaseTypeId + ", "
				+ colCAOpposition + ", " + colCACaseStatus + ", "
				+ colCACaseDetails + ", " + colCAUnderActs + ", "
				+ colCAUnderSections + ", " + colCAClientType + ", "
				+ colCLImage + ", " + colCLFirstName + " FROM " + tblCases
				+ " LEFT OUTER JOIN " + tblClients + " ON " + colCAIDClient
				+ "=" + colCLIDClients;

		Cursor c = db.rawQuery(sqlGet, null);

		if (c != null) {
			c.moveToFirst();
		}

		return c;

	}

}
