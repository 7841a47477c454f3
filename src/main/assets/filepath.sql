-- The leftover database: the folders apps leave on the storage, by package. Package names and
-- paths (relative to the storage root) are stored URL-safe Base64 encoded, as clean.util.Util codes them.
CREATE TABLE pkgName (_id INTEGER PRIMARY KEY, _pkgName TEXT);
CREATE TABLE filePath (_id INTEGER PRIMARY KEY, _filePath TEXT, _filePathDesc TEXT, _categoryId INTEGER);
CREATE TABLE belongTo (filePathId_ INTEGER, pkgNameId_ INTEGER);
INSERT INTO pkgName VALUES (1, 'Y29tLmV4YW1wbGUub2xkZ2FtZQ==');
INSERT INTO filePath VALUES (1, 'T2xkR2FtZQ==', 'Saved games and downloads', 1);
INSERT INTO belongTo VALUES (1, 1);
INSERT INTO pkgName VALUES (2, 'Y29tLmV4YW1wbGUucGhvdG9zdHVkaW8=');
INSERT INTO filePath VALUES (2, 'UGhvdG9TdHVkaW8vY2FjaGU=', 'Photo editor cache', 0);
INSERT INTO belongTo VALUES (2, 2);
