-- Sample quiz database. The build turns this file into the asset OpenSans-Regular.ttf with sqlite3;
-- QuizDatabaseHelper copies that asset as its database. Columns are the ones its queries read.
-- quiz_india is stored scrambled as getIndiaQuestions unscrambles it, and the Question and
-- CorrectAnswer of quiz_world_mix are AES-encrypted and Base64-encoded as AesDecryptor reads them.
BEGIN TRANSACTION;
CREATE TABLE quiz_category (cat_id INTEGER, cat_name TEXT, table_name TEXT, cat_icon TEXT, cat_key TEXT, cat_group_code INTEGER);
INSERT INTO quiz_category VALUES
 (67, 'World Mix', 'quiz_world_mix', 'ic_world', 'gk_quiz_world_mix', 1),
 (2, 'Capitals', 'quiz_capitals', 'ic_capitals', 'capitals', 1),
 (68, 'World Mix (German)', 'quiz_world_mix', 'ic_world', 'gk_quiz_world_mix_ger', 1),
 (3, 'Science', 'quiz_science', 'ic_science', 'science', 1),
 (66, 'Current Affairs', 'current_affairs', 'ic_news', 'current_affairs', 2),
 (1, 'Indian History', 'quiz_india', 'ic_india', 'quiz_india', 2),
 (101, 'Sports', 'Sports', 'ic_sports', 'sports', 3),
 (100, 'Animals', 'Animals', 'ic_animals', 'animals', 3);

CREATE TABLE quiz_capitals (col_1 TEXT, col_2 TEXT, col_3 TEXT, col_4 TEXT, col_5 TEXT);
INSERT INTO quiz_capitals VALUES
 ('What is the capital of France?', 'Paris', 'Lyon', 'Marseille', 'Nice'),
 ('What is the capital of Japan?', 'Tokyo', 'Osaka', 'Kyoto', 'Nagoya'),
 ('What is the capital of Canada?', 'Ottawa', 'Toronto', 'Vancouver', 'Montreal');
CREATE TABLE quiz_science (col_1 TEXT, col_2 TEXT, col_3 TEXT, col_4 TEXT, col_5 TEXT);
INSERT INTO quiz_science VALUES
 ('Which gas do plants take in for photosynthesis?', 'Carbon dioxide', 'Oxygen', 'Nitrogen', 'Helium'),
 ('What is the chemical symbol of gold?', 'Au', 'Ag', 'Gd', 'Go');
CREATE TABLE quiz_india (Question_Id INTEGER, Question TEXT, OptionA TEXT, OptionB TEXT, OptionC TEXT, OptionD TEXT, Answer TEXT);
INSERT INTO quiz_india VALUES
 (1, 'urheN lalrahawaJ', 'irP tsrif eht saw ohW', 'radraS Patel', '?aidnI fo retsiniM em', 'RajendrdasarP a', 'aridnIihdnaG '),
 (2, '2491', 'dnI did raey hcihw nI', '9147', '?tnednepedni emoceb ai', '1905', '9126'),
 (4, 'anhsirK', ' dellac si revir hcihW', 'raNmada', '?htuoS eht fo agnaG eht', 'Kavire', 'adoGirav');
CREATE TABLE current_affairs (col_1 INTEGER, col_2 TEXT, col_3 TEXT, col_4 TEXT, col_5 TEXT, col_6 TEXT, col_7 TEXT);
INSERT INTO current_affairs VALUES
 (1, 'How many member states does the United Nations have?', '193', '150', '201', '120', 'A'),
 (2, 'Which city hosted the 2024 Summer Olympics?', 'London', 'Paris', 'Tokyo', 'Los Angeles', 'b'),
 (3, 'Which planet did the Juno probe study?', 'Mars', 'Venus', 'Saturn', 'Jupiter', 'D');
CREATE TABLE quiz_ni (topic TEXT, ques TEXT, option1 TEXT, option2 TEXT, option3 TEXT, option4 TEXT, answerpos TEXT);
INSERT INTO quiz_ni VALUES
 ('Animals', 'Which is the largest land animal?', 'Giraffe', 'African elephant', 'Hippopotamus', 'Rhinoceros', '2'),
 ('Animals', 'How many legs does a spider have?', 'Six', 'Ten', 'Eight', 'Twelve', '3'),
 ('Sports', 'How many players does a football team field?', 'Eleven', 'Nine', 'Seven', 'Ten', '1'),
 ('Sports', 'In which sport is a shuttlecock used?', 'Tennis', 'Squash', 'Cricket', 'Badminton', '4');
CREATE TABLE quiz_world_mix (Question TEXT, CorrectAnswer TEXT, WA1 TEXT, WA2 TEXT, WA3 TEXT, Language TEXT);
INSERT INTO quiz_world_mix VALUES
 ('bhRLBkjMLMXkl5Oi8mfzk9HEnDw2PKGh8Ht31fVxuRa2wggbmSt2O5PjJkItnoje', 'lLXJPtqO6YqMPCpuNwroBg==', 'Amazon', 'Yangtze', 'Danube', 'eng'),
 ('Vp1pqefB8Q/IgWD3lQGlzvlqjPCDFCwmg63hHNvdczY=', 'QSMUMsQua8nqCpbW78huoQ==', 'Atlantic', 'Indian', 'Arctic', 'eng'),
 ('sMsHL7rdmTI1lBaX/7qlaSwlpxDPHA3Fn3Lhyv9SCVSO2oh8KuLE8ZTs9jOLtspy', 'sgUBKWE3dEbg707ONeqaTg==', 'K2', 'Montblanc', 'Zugspitze', 'ger'),
 ('usPb7WuET5DLl8oO6XgXps1IbDhYn0aAVEkvlwyHS1A=', 'kWq2DbUaN+UtnN8UTrLAow==', 'Fünf', 'Sechs', 'Acht', 'ger');
COMMIT;
