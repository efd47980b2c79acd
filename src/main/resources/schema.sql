-- Every table the entities map; run at each start (spring.sql.init.mode=always).
-- `lead` is quoted: with the IGNORE_SPACE mode that the MariaDB driver sets, "lead (" reads as the LEAD function.
CREATE TABLE IF NOT EXISTS employee (
	id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(255),
	email VARCHAR(255),
	password VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS customer (
	id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(255),
	emailId VARCHAR(255),
	phoneNo VARCHAR(255),
	city VARCHAR(255),
	country VARCHAR(255),
	dateOfBirth DATETIME,
	createdBy INT,
	updateTime DATETIME,
	UNIQUE KEY emailId_UNIQUE (emailId),
	UNIQUE KEY phoneNo_UNIQUE (phoneNo),
	FOREIGN KEY (createdBy) REFERENCES employee (id)
);

CREATE TABLE IF NOT EXISTS lead_source (
	id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	leadSource VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS lead_status (
	id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	status VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS `lead` (
	id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	customerId INT,
	destinations VARCHAR(200) NOT NULL,
	adultCount INT,
	kidsCount INT,
	departureDate DATETIME,
	nights INT,
	leavingFrom VARCHAR(255),
	leadSource VARCHAR(255),
	additionalInfo VARCHAR(255),
	leadStatus VARCHAR(255),
	creationTime DATETIME,
	updateTime DATETIME,
	createdBy INT,
	assignedTo INT,
	FOREIGN KEY (customerId) REFERENCES customer (id),
	FOREIGN KEY (createdBy) REFERENCES employee (id),
	FOREIGN KEY (assignedTo) REFERENCES employee (id)
);

CREATE TABLE IF NOT EXISTS lead_attachments (
	attId INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	leadId INT,
	attachmentName VARCHAR(255) NOT NULL,
	attachmentType VARCHAR(255) NOT NULL,
	attachment LONGBLOB NOT NULL,
	creationTime DATETIME,
	updateTime DATETIME,
	createdBy INT,
	FOREIGN KEY (leadId) REFERENCES `lead` (id),
	FOREIGN KEY (createdBy) REFERENCES employee (id)
);

CREATE TABLE IF NOT EXISTS lead_notes (
	noteId INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	leadId INT,
	notes VARCHAR(255),
	notesSource VARCHAR(255),
	createdBy INT,
	createdAt DATETIME,
	updatedAt DATETIME,
	FOREIGN KEY (leadId) REFERENCES `lead` (id) ON DELETE CASCADE,
	FOREIGN KEY (createdBy) REFERENCES employee (id)
);

CREATE TABLE IF NOT EXISTS lead_alerts (
	alertId INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	leadId INT,
	alertNotes VARCHAR(255),
	alertAssignee INT,
	alertDate DATETIME,
	alertStatus VARCHAR(255),
	emailNotification BOOLEAN,
	createdBy INT,
	createdAt DATETIME,
	updatedAt DATETIME,
	FOREIGN KEY (leadId) REFERENCES `lead` (id) ON DELETE CASCADE,
	FOREIGN KEY (alertAssignee) REFERENCES employee (id),
	FOREIGN KEY (createdBy) REFERENCES employee (id)
);

CREATE TABLE IF NOT EXISTS booking (
	bookingId INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	leadId INT,
	bookingName VARCHAR(255),
	packageCode VARCHAR(255),
	salesPersonId INT,
	roomCount INT NOT NULL,
	pickupLocation VARCHAR(255),
	dropLocation VARCHAR(255),
	vehicle VARCHAR(255),
	vehicleCost DOUBLE,
	proposedPackageCost DOUBLE,
	taxIncluded BOOLEAN NOT NULL,
	bookingStatus VARCHAR(255),
	inclusions VARCHAR(255),
	exclusions VARCHAR(255),
	createdBy INT NOT NULL,
	createdAt VARCHAR(255),
	updatedAt VARCHAR(255),
	FOREIGN KEY (leadId) REFERENCES `lead` (id),
	FOREIGN KEY (salesPersonId) REFERENCES employee (id)
);

CREATE TABLE IF NOT EXISTS hotelBooking (
	hotelBookingId INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	hotelName VARCHAR(255),
	roomType VARCHAR(255),
	roomCost DOUBLE,
	nightsOfStay INT NOT NULL,
	bookingId INT,
	FOREIGN KEY (bookingId) REFERENCES booking (bookingId)
);

CREATE TABLE IF NOT EXISTS travelBooking (
	travelBookingId INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	travelType VARCHAR(255),
	travelCost DOUBLE,
	bookingId INT,
	FOREIGN KEY (bookingId) REFERENCES booking (bookingId)
);
