<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>充值渠道设置</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>充值渠道设置</h3>
<table id="channels" class="display">
	<thead><tr><th>ID</th><th>渠道</th><th>合作方</th><th>说明</th><th>类名</th><th>计费</th><th>分成</th><th>状态</th><th>操作</th></tr></thead>
</table>
<script>
function yes(v) { return v ? '是' : '否'; }
var table = grid('#channels', 'pay/channel/query', ['id', 'channelname', 'partnerName', 'intros', 'className',
	{mData: 'ischarged', mRender: yes}, {mData: 'isdividend', mRender: yes},
	{mData: 'status', mRender: function (v) { return v ? '开启' : '关闭'; }},
	{mData: 'id', mRender: function (id, t, row) { return '<button onclick="toggle(' + id + ')">' + (row.status ? '关闭' : '开启') + '</button>'; }}]);
function toggle(id) {
	post('pay/channel/update', {id: id}, function (r) { show(r); table.fnDraw(); });
}
</script>
</body>
</html>
